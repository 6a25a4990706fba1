package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.TeamOrderAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.http.entry.api.FindGroupOrderListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团订单 (layout ac_team_order_back): the orders of one group ("groupId" from MyTeamAdapter,
 * shopTeamService/findGroupOrderList, 10 a page), shown with TeamOrderAdapter. A row opens
 * TeamOrderDetailActivity and 发货 opens ExpressageActivity, both under request code 2; when one
 * of them changed an order (result 3 or 4) the list reloads, and this screen closes with result 3
 * so the team manager reloads its orders as well.
 */
public class TeamOrderActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private DropDownListView orderList;
    private TeamOrderAdapter adapter;
    private final List<TeamOrder> teamOrders = new ArrayList<>();
    private long groupId;
    private int pagerNo = 1;
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_order_back);

        groupId = getIntent().getLongExtra("groupId", 0);
        ((TextView) findViewById(R.id.header_title)).setText("拼团订单");
        findViewById(R.id.header_right).setVisibility(View.GONE);
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        orderList = (DropDownListView) findViewById(R.id.order_back_list);
        adapter = new TeamOrderAdapter(this);
        orderList.setAdapter(adapter);
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id comes from TeamOrderAdapter.getItemId: the order id (-1 for the list's header)
                if (id <= 0) {
                    return;
                }
                Intent intent = new Intent(context, TeamOrderDetailActivity.class);
                intent.putExtra("orderId", id);
                startActivityForResult(intent, 2);
            }
        });
        orderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // the list's header row counts too
                if (lastItem - orderList.getHeaderViewsCount() == adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    pagerNo++;
                    findGroupOrderList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                orderList.isRefreshable = firstVisibleItem == 0;
            }
        });
        orderList.setonRefreshListener(new DropDownListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        findGroupOrderList();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && (resultCode == 3 || resultCode == 4)) {
            setResult(3);
            reload();
        }
    }

    private void reload() {
        pagerNo = 1;
        canUpdate = true;
        teamOrders.clear();
        adapter.setListData(null);
        findGroupOrderList();
    }

    /**
     * 拼团订单列表
     */
    private void findGroupOrderList() {
        if (!canUpdate) {
            orderList.onRefreshComplete();
            return;
        }
        FindGroupOrderListApi api = new FindGroupOrderListApi(new HttpOnNextListener<List<TeamOrder>>() {
            @Override
            public void onNext(List<TeamOrder> orders) {
                orderList.onRefreshComplete();
                if (orders != null) {
                    teamOrders.addAll(orders);
                    if (orders.size() < PAGE_SIZE) {
                        canUpdate = false;
                    }
                }
                adapter.setListData(teamOrders);
            }

            @Override
            public void onError(Throwable e) {
                orderList.onRefreshComplete();
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    canUpdate = false;
                    if (teamOrders.isEmpty()) {
                        SCToastUtil.showToast(context, "该团暂无订单");
                    }
                } else if (pagerNo > 1) {
                    pagerNo--;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setGroupId(groupId);
        api.setPagerNo(pagerNo);
        api.setPagerSize(PAGE_SIZE);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
