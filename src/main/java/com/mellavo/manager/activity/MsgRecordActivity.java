/*
 * Shows a paged list of system messages fetched from the server, ten rows per request, with
 * pull-to-refresh and load-more on scroll. The refresh listener waits about a second off the main
 * thread, then messages mHandler, which resets the paging state and refetches from page one. The
 * scroll listener raises pagerNo and fetches the next page when the list rests at its end.
 * pagerNo, canUpdate and weiTalks are shared by these paths and by the request callbacks, which
 * append results or step the page back. Two public methods open a preview page for a message id or
 * delete one on the server and from the list.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MsgRecordAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.SystemMsgContent;
import com.mellavo.manager.http.entry.api.DeleteMySysMsgApi;
import com.mellavo.manager.http.entry.api.MySysMsgContentListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MsgRecordActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;

    @Bind(R.id.wei_talk_list)
    DropDownListView weiTalkList;

    private MsgRecordAdapter adapter;

    /**
     * Page to request next, starting at 1; raised before a load-more request and reset to 1 by a
     * refresh.
     */
    private int pagerNo = 1;
    /**
     * Set false when the server reports no more data; while false no list request is sent, until a
     * pull refresh sets it back.
     */
    private boolean canUpdate = true;
    private int type = 1;

    /**
     * All rows loaded so far across pages; the adapter is handed this list after each page
     * arrives.
     */
    private List<SystemMsgContent> weiTalks = new ArrayList<>();

    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The sleep runs in doInBackground so the refresh header stays up for a moment without
            // blocking the UI; the reload itself goes through mHandler.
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
                    // Closes the refresh header once the background step has returned.
                    weiTalkList.onRefreshComplete();
                }

            }.execute(null, null, null);
        }
    };

    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main thread, where the adapter and list may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, sent by the refresh task, is handled; it restarts paging from an
            // empty list.
            if (msg.what == 1) {
                pagerNo = 1;
                weiTalks.clear();
                adapter.setListData(weiTalks);
                // Must be set before the fetch below, or an earlier no-data error would make that
                // fetch return at once.
                canUpdate = true;
                mySysMsgContentList();

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_msg_record);
        ButterKnife.bind(this);
        title.setText("图文推广");
        // Overwrites the field's initial 1 with the intent's "type" extra, or 0 when the extra is
        // absent; this value is sent with every list request.
        type = getIntent().getIntExtra("type", 0);
        adapter = new MsgRecordAdapter(this);
        weiTalkList.setAdapter(adapter);
        mySysMsgContentList();
        weiTalkList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            // lastItem is one past the last visible position, so the check fires only when it
            // equals the adapter count plus one: first visible 5 with 6 visible gives 11, which
            // matches an adapter of 10 rows.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the list rests at its end
                if (lastItem - 1 == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pagerNo++;
                    mySysMsgContentList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Count of positions up to and including the last visible one, read later by
                // onScrollStateChanged.
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull to refresh is allowed only while the very first position is on screen.
                if (firstVisibleItem == 0) {
                    weiTalkList.isRefreshable = true;
                } else {
                    weiTalkList.isRefreshable = false;
                }
            }
        });
        weiTalkList.setonRefreshListener(onRefreshListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 查询微说列表
     */
    private void mySysMsgContentList() {
        // Once the server has reported no data, this returns without sending anything.
        if (!canUpdate) {
            return;
        }
        HttpOnNextListener<List<SystemMsgContent>> listener = new HttpOnNextListener<List<SystemMsgContent>>() {

            @Override
            public void onNext(List<SystemMsgContent> systemMsgContentList) {
                // Appends rather than replaces, since each page adds to the rows already shown; a
                // refresh clears weiTalks first.
                weiTalks.addAll(systemMsgContentList);
                adapter.setListData(weiTalks);
            }

            @Override
            public void onError(Throwable e) {
                // Only an HttpTimeException with code -1 stops paging. Other errors step the page
                // back, so the next scroll to the end asks for the failed page again.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    canUpdate = false;
                } else {
                    pagerNo--;
                }
            }
        };
        MySysMsgContentListApi api = new MySysMsgContentListApi(listener, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setType(type);
        api.setPageNo(pagerNo);
        api.setRow(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 查看微说内容
     */
    public void lookTalk(long talkId) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webTitle", "消息预览");
        // The preview page is chosen by appending the message id as a query value.
        intent.putExtra("webUrl", "http://preview.shop.example/WeiTalk/preview?id=" + talkId);
        startActivity(intent);
    }

    /**
     * Asks the server to delete the message with this id; on success it drops the row locally
     * without refetching the list.
     */
    public void deleteTalk(final long id) {
        HttpOnNextListener<Object> addListener = new HttpOnNextListener<Object>() {

            @Override
            public void onNext(Object object) {
                // Removes only the first row with a matching id; if none matches, the list stays
                // as it is but the toast still shows.
                for (int i = 0; i < weiTalks.size(); i++) {
                    if (weiTalks.get(i).getId() == id) {
                        weiTalks.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                SCToastUtil.showToast(context, "删除成功");
            }

        };
        DeleteMySysMsgApi api = new DeleteMySysMsgApi(addListener, this);
        api.setMsgId(id);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }


}
