/*
 * Shows a paged list of team return/refund requests, fetched from the server ten at a time and
 * filtered by one of two status values that the header label toggles. The scroll listener, the
 * reload handler and the request callbacks share the paging state (pagerNo, canUpdate) and
 * loadGeneration. Every full reload goes through mHandler message 1, which resets paging and
 * clears the list; a bumped generation makes late responses from an earlier load be dropped. When
 * a screen opened by handleActivity returns result 1, only the affected row is fetched again and
 * replaced.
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
import com.mellavo.manager.adapter.TeamOrderBackAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.entry.api.FindTeamRejectByIdApi;
import com.mellavo.manager.http.entry.api.FindTeamRejectListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.views.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 退单信息列表
 *
 */
public class TeamOrderBackActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.order_back_list)
    DropDownListView orderBackList;
    private TeamOrderBackAdapter adapter;

    /**
     * Holds the rows of every page loaded since the last reload, in arrival order; the adapter is
     * always given this same list.
     */
    private List<TeamOrderBack> teamOrderBacks = new ArrayList<>();
    /**
     * One-based page number of the most recent page request.
     */
    private int pagerNo = 1;
    /**
     * Turns false once the server reports no more data, which blocks further page requests until
     * the next reload sets it back to true.
     */
    private boolean canUpdate = true;
    private int status = 0;//退单状态（0：待处理的退单、100：已完成的退单）
    /**
     * Incremented on each reload; callbacks compare it with the value captured at send time and
     * ignore the response if it changed.
     */
    private int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_order_back);
        ButterKnife.bind(this);

        title.setText("退款/退货");
        right.setText("待处理");
        adapter = new TeamOrderBackAdapter(this);
        orderBackList.setAdapter(adapter);
        findTeamRejectList();
        orderBackList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling settles with lastItem one greater than
                // the adapter count. For example, with 10 rows loaded lastItem must be 11, which
                // counts one list row beyond the adapter's items.
                if (lastItem - 1 == adapter.getCount()
                        && scrollState == SCROLL_STATE_IDLE) {
                    // pagerNo is advanced before the call so the request reads the new page;
                    // onError rolls it back if the request fails.
                    pagerNo++;
                    findTeamRejectList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull-to-refresh is allowed only while the first row is at the top of the list.
                if (firstVisibleItem == 0) {
                    orderBackList.isRefreshable = true;
                } else {
                    orderBackList.isRefreshable = false;
                }
            }
        });
        orderBackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one to skip the list's leading row;
                // position 0 is passed through unchanged.
                if (position > 0) {
                    position -= 1;
                }
                TeamOrderBack back = adapter.getItem(position);
                Intent i = new Intent(context, TeamOrderBackRecordActivity.class);
                i.putExtra("rejectId", back.getId());
                startActivity(i);
            }
        });
        orderBackList.setonRefreshListener(onRefreshListener);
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

    /**
     * Requests page pagerNo for the current status and appends the result to teamOrderBacks, or
     * does nothing once canUpdate is false. requestPager and generation capture the state at send
     * time so the callbacks can tell whether the response still applies.
     */
    private void findTeamRejectList() {
        if (!canUpdate)
            return;

        final int requestPager = pagerNo;
        final int generation = loadGeneration;
        FindTeamRejectListApi authenticationListApi = new FindTeamRejectListApi(new HttpOnNextListener<List<TeamOrderBack>>() {
            @Override
            public void onNext(List<TeamOrderBack> backs) {
                // Drops the response if a reload happened after this request was sent, so old rows
                // are not appended to the freshly cleared list.
                if (generation != loadGeneration)
                    return;
                teamOrderBacks.addAll(backs);
                adapter.setListData(teamOrderBacks);
            }

            @Override
            public void onError(Throwable e) {
                if (generation != loadGeneration)
                    return;
                // A NO_DATA error stops paging until the next reload. Any other error rolls
                // pagerNo back by one, but only if no later scroll has moved it since. For
                // example, if a request for page 3 fails while pagerNo is still 3, pagerNo becomes
                // 2 and the next scroll asks for page 3 again.
                if (e instanceof HttpTimeException && (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA)) {
                    canUpdate = false;
                } else if (pagerNo == requestPager) {
                    pagerNo = requestPager - 1;
                }
            }
        }, this);
        authenticationListApi.setShopId(shopId);
        authenticationListApi.setSessionId(sessionId);
        authenticationListApi.setStatus(status);
        authenticationListApi.setPagerNo(pagerNo);
        authenticationListApi.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(authenticationListApi);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // The label text itself records which filter is active: 待处理 goes with status 0 and 已完成
            // with status 100.
            case R.id.header_right:
                if (right.getText().toString().equals("待处理")) {
                    right.setText("已完成");
                    status = 100;
                } else {
                    right.setText("待处理");
                    status = 0;
                }
                // Reloads through the handler, the same path pull-to-refresh uses, so the reset
                // and generation bump happen on the main thread.
                mHandler.sendEmptyMessage(1);
                break;
        }
    }

    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Waits one second off the main thread, then posts the reload message. onPostExecute
            // clears the refresh indicator on the main thread, which can happen before the
            // reload's response arrives.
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
                    orderBackList.onRefreshComplete();
                }

            }.execute(null, null, null);
        }

    };

    /**
     * Message 1 resets to page 1, bumps loadGeneration so in-flight responses are ignored, clears
     * and redraws the list, and re-enables paging before fetching the first page; other message
     * codes do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pagerNo = 1;
                    loadGeneration++;
                    teamOrderBacks.clear();
                    adapter.setListData(teamOrderBacks);
                    canUpdate = true;
                    findTeamRejectList();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from handleActivity. On result 1 only the row for the last rejectId
        // is fetched again instead of the whole list being reloaded.
        if (requestCode == 1 && resultCode == 1) {
            findTeamRejectById();
        }
    }

    /**
     * Id of the request last opened through handleActivity; findTeamRejectById reads it when that
     * screen returns.
     */
    private long rejectId = 0;

    /**
     * Fetches one request by rejectId and replaces the first list entry with the same id. If that
     * row is no longer in the list, for example after the filter was switched, the result is
     * dropped.
     */
    private void findTeamRejectById() {
        FindTeamRejectByIdApi authenticationListApi = new FindTeamRejectByIdApi(new HttpOnNextListener<TeamOrderBack>() {
            @Override
            public void onNext(TeamOrderBack result) {
                for (int i = 0; i < teamOrderBacks.size(); i++) {
                    if (teamOrderBacks.get(i).getId() == result.getId()) {
                        teamOrderBacks.set(i, result);
                        adapter.setListData(teamOrderBacks);
                        break;
                    }
                }
            }
        }, this);
        authenticationListApi.setRejectId(rejectId);
        authenticationListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(authenticationListApi);
    }

    public void handleActivity(TeamOrderBack back) {
        rejectId = back.getId();
        // Status 4 opens TeamOrderBackExpressageActivity and every other status opens
        // TeamOrderBackDetailActivity. Both use request code 1 so onActivityResult can refresh the
        // row.
        if (back.getStatus() == 4) {
            Intent intent = new Intent(context, TeamOrderBackExpressageActivity.class);
            intent.putExtra("rejectId", back.getId());
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(context, TeamOrderBackDetailActivity.class);
            intent.putExtra("rejectId", back.getId());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Started without a request code, so returning from the record screen does not refresh the
     * row.
     */
    public void handleRecord(TeamOrderBack back) {
        Intent intent = new Intent(context, TeamOrderBackRecordActivity.class);
        intent.putExtra("rejectId", back.getId());
        startActivity(intent);
    }
}
