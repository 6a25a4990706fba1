/*
 * Shows the shop's messages as a paged list with pull-to-refresh and scroll-to-end loading, and
 * opens each message in a web screen. pageNo, canUpdate and the systemMsgs list are shared by the
 * scroll listener, the refresh handler, getMessageList and its callbacks. Scrolling to the end
 * bumps pageNo, a failed fetch rolls it back, a no-data error stops paging, and refresh resets all
 * three. _position records the tapped row so that the returned message can replace it in
 * onActivityResult.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MessageListAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.SystemMsg;
import com.mellavo.manager.http.entry.api.GetShopMsgListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.views.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgListActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.msg_list)
    DropDownListView msgList;
    private MessageListAdapter adapter;
    private List<SystemMsg> systemMsgs = new ArrayList<SystemMsg>();

    private int pageNo = 1;
    private boolean canUpdate = true;
    private int _position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_msg_list);
        ButterKnife.bind(this);
        title.setText("消息列表");

        adapter = new MessageListAdapter(this);
        msgList.setAdapter(adapter);
        msgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions above 0 are shifted down by one before reading the adapter, so taps at
                // positions 0 and 1 both open the first message.
                if (i > 0) {
                    i = i - 1;
                }
                _position = i;
                SystemMsg systemMsg = adapter.getItem(i);
                Intent p = new Intent(context, NewsWebActivity.class);
                // Type 0 gets the system message title; every other type gets the shop message
                // title.
                if (systemMsg.getType() == 0) {
                    p.putExtra("webTitle", "系统消息");
                } else {
                    p.putExtra("webTitle", "店铺消息");
                }
                p.putExtra("systemMsg", systemMsg);
                p.putExtra("webUrl", "http://www.mall.example/weiTalk/message?" + "id=" + systemMsg.getId());
                // Request code 1 is not checked on return; onActivityResult acts on the result
                // code alone.
                startActivityForResult(p, 1);
            }
        });
        msgList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastItem is the count of rows through the last visible one; with 20 messages
                // this fires when it reaches 21 and scrolling has stopped, loading the next page.
                if (lastItem - 1 == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    getMessageList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull-to-refresh is allowed only while the first row is visible.
                if (firstVisibleItem == 0) {
                    msgList.isRefreshable = true;
                } else {
                    msgList.isRefreshable = false;
                }
            }
        });

        getMessageList(); //获取列表
        msgList.setonRefreshListener(onRefreshListener); //刷新响应
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 下拉刷新
     */
    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The background task waits one second and then posts message 1 to the handler, which
            // reloads on the main thread; onPostExecute then ends the refresh animation.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(1);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    msgList.onRefreshComplete();
                }
            }.execute(null, null, null);
        }
    };

    /**
     * The handler is created along with the activity, so its messages are handled on the main
     * thread, where the list and adapter may be touched.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Resetting pageNo and canUpdate before clearing the list makes the refresh
                    // start again from page 1, even after paging had stopped.
                    pageNo = 1;
                    canUpdate = true;//允许加载
                    systemMsgs.clear();
                    adapter.setListData(systemMsgs);
                    getMessageList();//获取列表
                    break;
            }
        }
    };

    /**
     * 消息列表
     */
    private void getMessageList() {
        // Once paging has stopped, neither scrolling nor direct calls fetch anything until a
        // refresh sets canUpdate again.
        if (!canUpdate) return;
        GetShopMsgListApi getShopMsgListApi = new GetShopMsgListApi(new HttpOnNextListener<List<SystemMsg>>() {
            @Override
            public void onNext(List<SystemMsg> list) {
                // Each page is appended, so the list holds pages 1 through pageNo in order of
                // arrival.
                systemMsgs.addAll(list);
                adapter.setListData(systemMsgs);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {//返回code=-1;请求到尾页
                    canUpdate = false;//尾页不再加载
                } else if (pageNo > 1) {
                    pageNo--;
                }
            }
        }, this);
        getShopMsgListApi.setShopId(shopId);
        getShopMsgListApi.setSessionId(sessionId);
        getShopMsgListApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(getShopMsgListApi);

    }

    /**
     * 返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*******
         * 已读/删除回来时；刷新数据
         */
        if (resultCode == 1) {
            SystemMsg systemMsg = (SystemMsg) data.getSerializableExtra("systemMsg");
            // The message at the tapped index is replaced by the copy returned from the web
            // screen.
            systemMsgs.set(_position, systemMsg);
            adapter.setListData(systemMsgs);
        } else if (resultCode == 2) {
            SystemMsg sm = (SystemMsg) data.getSerializableExtra("systemMsg");
            Iterator<SystemMsg> it = systemMsgs.iterator();
            while (it.hasNext()) {
                SystemMsg soi = it.next();
                // Only the first message with the same ID is removed; the loop stops there.
                if (soi.getId() == sm.getId()) {
                    it.remove();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.header_back})
    public void onViewClicked() {
        finish();
    }
}
