/*
 * Lists, page by page, the groups already formed for one goods item, whose id arrives in the
 * intent. Scrolling to the end of the list requests the next page of ten and appends it to
 * groupBeans, until the server answers with no data. Pull-down refresh waits a second off the main
 * thread, then resets paging through mHandler on the main thread and reloads page one.
 */
package com.mellavo.manager.activity;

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
import com.mellavo.manager.adapter.MyTeamAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.GroupBean;
import com.mellavo.manager.http.entry.api.FindShopGroupListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.views.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//单品已生成的团
public class SingleGoodsTeamActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.my_team_list)
    DropDownListView myTeamList;


    /**
     * Next page to request, starting at 1. The scroll listener bumps it and a refresh resets it.
     */
    private int myTeamPagerNo = 1;
    private MyTeamAdapter myTeamAdapter;
    /**
     * Accumulates every page received, and the adapter is handed this whole list after each page.
     */
    private List<GroupBean> groupBeans = new ArrayList<>();
    private long goodsId = 0;
    /**
     * Cleared when the server reports no data, which stops further page requests until a refresh
     * sets it again.
     */
    private boolean teamCanUpload = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_single_goods_team);
        ButterKnife.bind(this);
        title.setText("商品已生成的团");
        // A missing extra leaves goodsId at 0.
        goodsId = getIntent().getLongExtra("goodsId", 0);


        myTeamAdapter = new MyTeamAdapter(this);
        myTeamList.setAdapter(myTeamAdapter);
        myTeamList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastItem is one past the last visible position. With 10 items in the adapter, a
                // lastItem of 11 while the list comes to rest counts as reaching the end and asks
                // for the next page.
                if (lastItem - 1 == myTeamAdapter.getCount()
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    myTeamPagerNo++;
                    findShopGroupList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull-down refresh is allowed only while the first row is visible.
                if (firstVisibleItem == 0) {// 第一条可见

                    myTeamList.isRefreshable = true;
                } else {//第一条为显示或部分可见

                    myTeamList.isRefreshable = false;
                }
            }
        });
        myTeamList.setonRefreshListener(onRefreshListener);
        findShopGroupList();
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

    //查询该商品已生成得团
    private void findShopGroupList() {
        // After a no-data answer, every call returns here without sending a request.
        if (!teamCanUpload) {
            return;
        }
        FindShopGroupListApi api = new FindShopGroupListApi(new HttpOnNextListener<List<GroupBean>>() {
            @Override
            public void onNext(List<GroupBean> entry) {
                groupBeans.addAll(entry);
                myTeamAdapter.setListData(groupBeans);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException httpTimeException = (HttpTimeException) e;
                    if (httpTimeException.getCode() == HttpTimeException.NO_DATA) {
                        teamCanUpload = false;
                    }
                }
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setGoodsId(goodsId);
        api.setPagerNo(myTeamPagerNo);
        api.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {
        @Override
        public void onRefresh() {

            //下拉刷新需要执行的操作
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... arg0) {
                    // Runs off the main thread, so list state is reset by posting to mHandler
                    // rather than touched here.
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mHandler.sendEmptyMessage(2);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {

                    // Runs on the main thread after the pause and hides the refresh indicator.
                    myTeamList.onRefreshComplete();
                }
            }.execute(null, null, null);
        }
    };

    /**
     * Created with the activity on the main thread, so handleMessage runs there; message 2 is the
     * refresh signal.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                myTeamPagerNo = 1;
                // Resets paging and the accumulated list, and re-enables loading, before page one
                // is requested again.
                groupBeans.clear();
                myTeamAdapter.setListData(null);
                teamCanUpload = true;
                findShopGroupList();
            }
        }
    };

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
