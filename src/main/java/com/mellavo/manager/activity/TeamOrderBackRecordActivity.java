package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.TeamOrderBackRecordAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.RejectItem;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.entry.api.FindRejectItemListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 协商记录 (layout ac_team_order_back): the history of one refund request
 * (shopTeamService/findRejectItemList) — buyer entries, seller entries and the completion remark,
 * pictures opening AppointPhotosActivity (TeamOrderBackRecordAdapter). The refund list passes its
 * id as "rejectId"; the team order detail passes the whole "teamOrderBack". Pull down reloads.
 */
public class TeamOrderBackRecordActivity extends BaseActivity {

    private DropDownListView recordList;
    private TeamOrderBackRecordAdapter adapter;
    private long rejectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_order_back);

        ((TextView) findViewById(R.id.header_title)).setText("协商记录");
        findViewById(R.id.header_right).setVisibility(View.GONE);
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TeamOrderBack teamOrderBack = (TeamOrderBack) getIntent().getSerializableExtra("teamOrderBack");
        rejectId = teamOrderBack != null ? teamOrderBack.getId() : getIntent().getLongExtra("rejectId", 0);

        recordList = (DropDownListView) findViewById(R.id.order_back_list);
        adapter = new TeamOrderBackRecordAdapter(this);
        recordList.setAdapter(adapter);
        recordList.setonRefreshListener(new DropDownListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                findRecords();
            }
        });
        recordList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // pull-to-refresh only from the top of the list
                recordList.isRefreshable = firstVisibleItem == 0;
            }
        });

        findRecords();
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
     * 退货单操作日志
     */
    private void findRecords() {
        FindRejectItemListApi api = new FindRejectItemListApi(new HttpOnNextListener<List<RejectItem>>() {
            @Override
            public void onNext(List<RejectItem> items) {
                recordList.onRefreshComplete();
                adapter.setListData(items);
            }

            @Override
            public void onError(Throwable e) {
                recordList.onRefreshComplete();
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    adapter.setListData(null);
                    SCToastUtil.showToast(context, "暂无协商记录");
                }
            }
        }, this);
        api.setRejectId(rejectId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
