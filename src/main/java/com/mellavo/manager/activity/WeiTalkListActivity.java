/*
 * Shows a shop's paged list of image-and-text promotions and lets the user add, edit, view, delete
 * or share them. weiTalkList() fetches page pagerNo and appends the result to weiTalks, which is
 * handed to the adapter. Scrolling to the bottom fetches the next page. Pull-to-refresh and a
 * result of 1 from the edit screen both send message 1 to mHandler, which resets the page, clears
 * the list and loads again. canUpdate gates every load, and showContent switches between the list
 * and the empty notice from the size of weiTalks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.WeiTalkAdapter;
import com.mellavo.manager.eyes.Eyes;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.WeiTalk;
import com.mellavo.manager.http.entry.WeiTalkInfo;
import com.mellavo.manager.http.entry.api.DeleteWeiTalkApi;
import com.mellavo.manager.http.entry.api.WeiTalkListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.DropDownListView;
import com.mellavo.manager.widows.SharePW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiTalkListActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.wei_talk_list)
    DropDownListView weiTalkList;
    @Bind(R.id.list_linear)
    LinearLayout listLinear;
    @Bind(R.id.no_data)
    TextView noData;

    private WeiTalkAdapter adapter;
    /**
     * 1-based page number sent with every list request. It is raised before a next-page load and
     * stepped back when that load fails.
     */
    private int pagerNo = 1;
    /**
     * Set false when a load fails with code -1, so scrolling stops sending requests. Only the
     * handler's reload path sets it back to true.
     */
    private boolean canUpdate = true;
    /**
     * Holds every page loaded since the last reset. The adapter is given this same list, and
     * showContent and deleteTalk read it.
     */
    private List<WeiTalk> weiTalks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wei_talk);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.red_cc));

        title.setText("图文推广");

        adapter = new WeiTalkAdapter(this);
        weiTalkList.setAdapter(adapter);

        // The first page is requested before the scroll and refresh listeners are attached.
        weiTalkList();

        weiTalkList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Number of positions up to the bottom of the visible range. It is updated on every
            // scroll and read when scrolling stops.
            int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is requested only when scrolling settles with lastItem one past
                // the adapter count. For example, with 20 items, firstVisibleItem 11 plus 10
                // visible gives lastItem 21, and 21 - 1 equals 20, so a load starts.
                if ((lastItem - 1) == adapter.getCount()) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // The page is advanced before the request. A failed answer undoes this,
                        // so pagerNo stays on the last page that loaded.
                        pagerNo++;
                        weiTalkList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull-to-refresh is enabled only while the first row is on screen, so a drag from
                // mid-list does not reload.
                if (firstVisibleItem == 0) {
                    weiTalkList.isRefreshable = true;
                } else {
                    weiTalkList.isRefreshable = false;
                }
            }
        });

        weiTalkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one before the lookup, so list position 3
                // reads adapter item 2. Position 0 is used unchanged.
                if (position > 0) {
                    position = position - 1;
                }
                WeiTalk weiTalk = adapter.getItem(position);
                Intent intent = new Intent(context, WeiTalkEditActivity.class);
                intent.putExtra("weiTalkId", weiTalk.getId());
                // Request code 1 lets onActivityResult recognise the return from the edit screen.
                startActivityForResult(intent, 1);
            }
        });

        weiTalkList.setonRefreshListener(onRefreshListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //友盟统计
    }

    /**
     * Waits one second on a background thread, then posts message 1 so the reset and reload run on
     * the handler's thread. onPostExecute afterwards closes the refresh indicator.
     */
    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {

        public void onRefresh() {
            // Do work to refresh the list here.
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
                    weiTalkList.onRefreshComplete();
                }
            }.execute(null, null, null);
        }
    };

    /**
     * Message 1 is the single reload path. It returns to page 1, empties weiTalks and the adapter,
     * re-enables loading and fetches the first page again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pagerNo = 1;
                weiTalks.clear();
                adapter.setListData(weiTalks);
                canUpdate = true;
                weiTalkList();
            }
        }
    };

    // 图文推广列表
    private void weiTalkList() {

        // After a -1 error has set canUpdate false, every scroll-triggered call returns here
        // without sending a request.
        if (!canUpdate) {
            return;
        }

        WeiTalkListApi api = new WeiTalkListApi(new HttpOnNextListener<List<WeiTalk>>() {
            @Override
            public void onNext(List<WeiTalk> data) {
                // Pages are appended, not replaced, so after loading page 3 the list holds pages 1
                // to 3. The whole list is passed to the adapter again.
                weiTalks.addAll(data);
                adapter.setListData(weiTalks);
                showContent();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    int code = ((HttpTimeException) e).getCode();
                    // Code -1 also stops further loading. Any error steps the page number back.
                    if (code == -1) {
                        showContent();
                        canUpdate = false;
                    }
                }
                // The floor of 1 keeps a failed first-page load from leaving page 0 for the next
                // request. A failed load of page 3 returns pagerNo to 2.
                if (pagerNo > 1) {
                    pagerNo--;
                }
            }
        }, this);
        // shopId and sessionId are inherited from BaseActivity.
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPageNo(pagerNo);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Called after a successful page, after a delete and after a -1 error. An empty weiTalks shows
     * only the no-data notice.
     */
    private void showContent() {
        if (weiTalks.size() == 0) {
            listLinear.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            listLinear.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 1 from the edit screen triggers a full reload. Any other result goes to the
        // base class and is also forwarded to UMShareAPI.
        if (requestCode == 1 && resultCode == 1) {
            mHandler.sendEmptyMessage(1);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(WeiTalkListActivity.this).onActivityResult(requestCode, resultCode, data);
        }
    }

    // 查看图文推广
    public void lookTalk(final long id) {
        // Builds the promotion's page address from its id and opens it in WebActivity under the
        // fixed title.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://vd.talkshare.example/weitalk/info/");
        stringBuffer.append(id);
        stringBuffer.append(".html");
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webTitle", "图文推广");
        intent.putExtra("webUrl", stringBuffer.toString());
        startActivity(intent);
    }

    // 删除图文推广
    public void deleteTalk(final long id) {
        // On success, the first local entry with the matching id is removed instead of reloading,
        // so loaded pages and pagerNo stay as they are. The adapter is then notified and the empty
        // state is rechecked.
        DeleteWeiTalkApi api = new DeleteWeiTalkApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                Iterator<WeiTalk> it = weiTalks.iterator();
                while (it.hasNext()){
                    WeiTalk talk = it.next();
                    if (talk.getId() == id){
                        it.remove();
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                showContent();
                SCToastUtil.showToast(context, "删除成功");
            }
        }, this);
        api.setId(id);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 分享图文推广
    private String content = "";
    /**
     * Only promotions whose isPass is 1 can be shared. The share text is the value of the first
     * type-1 entry in the JSON array stored as the promotion's content. If the content does not
     * parse or has no such entry, the fixed default text is used.
     */
    public void shareTalk(WeiTalk weiTalk) {

        // 未审核通过的，不能分享
        if (weiTalk.getIsPass() != 1) {
            SCToastUtil.showToast(context, "未审核通过，无法分享");
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://vd.talkshare.example/weitalk/info/");
        stringBuffer.append(weiTalk.getId());
        stringBuffer.append(".html");

        String title = weiTalk.getTitle();

        // content is a field, so it is reset here to keep a previous share's text from carrying
        // over.
        content = "";
        try {
            JSONArray array = new JSONArray(weiTalk.getContent());
            for (int i = 0; i < array.length(); i++) {
                WeiTalkInfo weiTalkInfo = new WeiTalkInfo();
                JSONObject jsonObject = array.getJSONObject(i);
                weiTalkInfo.setType(jsonObject.optInt("type"));
                weiTalkInfo.setValue(jsonObject.optString("value"));

                // For the content [{"type":2},{"type":1,"value":"abc"}], content becomes abc and
                // the loop stops. Later entries are never read.
                if (weiTalkInfo.getType() == 1) {
                    content = weiTalkInfo.getValue();
                    break;
                }
            }
        } catch (JSONException e) {
            // A parse failure leaves content empty, so the default text below applies.
            e.printStackTrace();
        }

        // 如果没有文字内容，则使用默认文案
        if (content.length() == 0) {
            content = "微商头条，你自已的头条！";
        }

        String imageUrl = weiTalk.getImage();
        // The token YM0000 in the image address is replaced by 240X240 before the address becomes
        // the thumbnail. An address without the token is used unchanged.
        imageUrl = imageUrl.replace("YM0000", "240X240");
        UMImage thumb = new UMImage(this, imageUrl);
        // SharePW receives the header title view, the thumbnail, the promotion title, the text and
        // the page address. The last argument is empty.
        new SharePW(WeiTalkListActivity.this, this.title, thumb, title, content, stringBuffer.toString(), "");
    }

    @OnClick({R.id.header_back, R.id.bottom_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // Opens the edit screen without an id, under the same request code 1 used for editing,
            // so a result of 1 from either case reloads the list.
            case R.id.bottom_linear:    // 添加一条图文推广
                Intent intent = new Intent(context, WeiTalkEditActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }
}
