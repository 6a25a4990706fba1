/*
 * Shows a shop's orders in five status tabs, with a count badge on four of them, loads the
 * selected tab's list page by page from the server, and opens a details or delivery screen for an
 * order. Tab clicks, pull-to-refresh and the delivery result all go through findOrderList or
 * freeOrderCount, which send requests through HttpManager and update the views in their callbacks.
 * The list state (status, pagerNo, freeOrders, canUpdate, listGeneration) is shared by these
 * paths. Every reset advances listGeneration, returns to page 1, empties the list and re-enables
 * paging before requesting again, so late replies for an old tab or refresh are ignored.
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
import com.mellavo.manager.adapter.OrderAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FreeOrder;
import com.mellavo.manager.http.entry.FreeOrderCount;
import com.mellavo.manager.http.entry.api.FreeOrderCountApi;
import com.mellavo.manager.http.entry.api.FreeOrderListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.views.DropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FreeOrderActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.wait_pay_linear)
    LinearLayout waitPayLinear;
    @Bind(R.id.wait_send_linear)
    LinearLayout waitSendLinear;
    @Bind(R.id.wait_receive_linear)
    LinearLayout waitReceiveLinear;
    @Bind(R.id.wait_evaluate_linear)
    LinearLayout waitEvaluateLinear;
    @Bind(R.id.finish_linear)
    LinearLayout finishLinear;
    @Bind(R.id.pay_num)
    TextView payNum;
    @Bind(R.id.send_num)
    TextView sendNum;
    @Bind(R.id.receive_num)
    TextView receiveNum;
    @Bind(R.id.evaluate_num)
    TextView evaluateNum;

    @Bind(R.id.order_list)
    DropDownListView orderList;

    private OrderAdapter adapter;

    private FreeOrderCount orderNum;

    // 0： 待付款 1：待发货 2：待收货 3：待评价
    private int status = 0;

    /**
     * Page index sent with each list request, starting at 1; a reset puts it back to 1, and it
     * rises by one each time scrolling comes to rest at the end of the list.
     */
    private int pagerNo = 1;

    /**
     * Holds every page received for the current tab and generation; the adapter is always handed
     * this same list.
     */
    private List<FreeOrder> freeOrders = new ArrayList<>();

    /**
     * Cleared when the server answers a list request with the no-data code. After that
     * findOrderList sends nothing until the next tab switch or refresh sets it again.
     */
    private boolean canUpdate = true;

    /**
     * Advanced on every tab switch or refresh, so responses to requests made before it are
     * dropped.
     */
    private int listGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_order);
        ButterKnife.bind(this);

        title.setText("零元购");
        freeOrderCount();

        adapter = new OrderAdapter(this);
        orderList.setAdapter(adapter);

        // Going through the click handler sets status 0, highlights the first tab and loads page
        // 1. It has to come after setAdapter, because the reset calls adapter.setListData.
        onViewClicked(waitPayLinear);

        orderList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The next page is requested only once scrolling is idle (state 0) and the last
                // visible position, less one, equals the adapter's item count.
                if ((lastItem - 1) == adapter.getCount() && scrollState == 0) {
                    pagerNo += 1;
                    findOrderList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
                // Pull-to-refresh is enabled only while the first row is at the top.
                if (firstVisibleItem == 0)
                    orderList.isRefreshable = true;
                else
                    orderList.isRefreshable = false;
            }
        });

        orderList.setonRefreshListener(onRefreshListener);

        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item, long id) {

                // Positions above 0 are shifted down by one before the adapter is read, so a click
                // at position 3 opens adapter item 2; position 0 stays 0.
                int position = item > 0 ? item -1 : item;

                FreeOrder order = adapter.getItem(position);

                Intent intent = new Intent(FreeOrderActivity.this, FreeOrderDetailsActivity.class);

                intent.putExtra("orderId", order.getId());

                startActivity(intent);
            }
        });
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

    private void freeOrderCount() {
        FreeOrderCountApi api = new FreeOrderCountApi(new HttpOnNextListener<FreeOrderCount>() {
            @Override
            public void onNext(FreeOrderCount freeOrderCount) {
                orderNum = freeOrderCount;

                // A count of zero hides the badge with INVISIBLE, which keeps its space in the
                // layout; a count of 3 shows "3".
                payNum.setVisibility(orderNum.getWaitPay() == 0 ? View.INVISIBLE : View.VISIBLE);
                payNum.setText(orderNum.getWaitPay() + "");

                sendNum.setVisibility(orderNum.getWaitSend() == 0 ? View.INVISIBLE : View.VISIBLE);
                sendNum.setText(orderNum.getWaitSend() + "");

                receiveNum.setVisibility(orderNum.getWaitReceipt() == 0 ? View.INVISIBLE : View.VISIBLE);
                receiveNum.setText(orderNum.getWaitReceipt() + "");

                evaluateNum.setVisibility(orderNum.getWaitPingJia() == 0 ? View.INVISIBLE : View.VISIBLE);
                evaluateNum.setText(orderNum.getWaitPingJia() + "");
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);

        HttpManager.getInstance().doHttpDeal(api);
    }

    private void findOrderList() {
        if (!canUpdate) return;

        // The generation is captured when the request is made. If the user switches tabs while
        // page 1 of generation 2 is still pending, the counter becomes 3 and that reply is dropped
        // instead of being mixed into the new tab's list.
        final int generation = listGeneration;
        FreeOrderListApi api = new FreeOrderListApi(new HttpOnNextListener<List<FreeOrder>>() {
            @Override
            public void onNext(List<FreeOrder> growbaos) {
                if (generation != listGeneration) return;
                // Pages are appended, not replaced, so page 2's ten orders follow page 1's ten;
                // only the reset paths empty the list.
                freeOrders.addAll(growbaos);
                adapter.setListData(freeOrders);
            }

            @Override
            public void onError(Throwable e) {
                if (generation != listGeneration) return;
                // error code -1 stops loading further pages
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    // Other errors leave canUpdate set, so a later scroll to the end sends the
                    // same page request again.
                    canUpdate = false;
                }
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setStatus(status);
        api.setPagerNo(pagerNo);
        api.setPagerSize(10);

        HttpManager.getInstance().doHttpDeal(api);
    }

    private DropDownListView.OnRefreshListener onRefreshListener = new DropDownListView.OnRefreshListener() {
        public void onRefresh() {
            // Refresh waits one second on a background thread, then sends message 1 to mHandler,
            // which does the reset and reload on the handler's thread. onPostExecute then ends the
            // refresh indicator on the UI thread.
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
                    orderList.onRefreshComplete();
                }
            }.execute(null, null, null);
        }
    };

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * constructs the activity, so the list and adapter are changed there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The same reset a tab click does, but status is kept, so the current tab reloads
                // from page 1.
                listGeneration++;
                pagerNo = 1;
                freeOrders.clear();
                adapter.setListData(freeOrders);
                canUpdate = true;
                findOrderList();
            }
        }
    };

    /**
     * Request code 5 is the one onActivityResult checks for when the delivery screen returns.
     */
    public void sendOrder(FreeOrder order) {
        Intent intent = new Intent(this, FreeDeliveryActivity.class);
        intent.putExtra("freeOrder", order);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 1 is acted on. orderId defaults to 0 when the extra is absent, which
        // removes nothing unless an order has id 0.
        if (requestCode == 5 && resultCode == 1) {
            long orderId = data.getLongExtra("orderId", 0);
            updateOrderList(orderId);
        }
    }

    /**
     * Badges are fetched again from the server, but locally only the first order with that id is
     * removed, without a reload, so pagerNo and the pages already loaded stay as they are.
     */
    private void updateOrderList(long orderId) {
        freeOrderCount();

        Iterator<FreeOrder> it = freeOrders.iterator();
        while (it.hasNext()) {
            FreeOrder myOrder = it.next();
            if (myOrder.getId() == orderId) {
                it.remove();
                break;
            }
        }

        adapter.setListData(freeOrders);
    }

    @OnClick({R.id.wait_pay_linear, R.id.wait_send_linear, R.id.wait_receive_linear,
            R.id.wait_evaluate_linear, R.id.finish_linear, R.id.header_back})
    public void onViewClicked(View view) {
        // For the back header the selection is left alone, and the reload below is skipped,
        // because the activity is finishing.
        if (view.getId() != R.id.header_back) {
            waitPayLinear.setSelected(false);
            waitSendLinear.setSelected(false);
            waitReceiveLinear.setSelected(false);
            waitEvaluateLinear.setSelected(false);
            finishLinear.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.wait_pay_linear:
                status = 0;
                waitPayLinear.setSelected(true);
                break;
            case R.id.wait_send_linear:
                status = 1;
                waitSendLinear.setSelected(true);
                break;
            case R.id.wait_receive_linear:
                status = 2;
                waitReceiveLinear.setSelected(true);
                break;
            case R.id.wait_evaluate_linear:
                status = 3;
                waitEvaluateLinear.setSelected(true);
                break;
            case R.id.finish_linear:
                // Status 4 is sent for the finished tab, which has no count badge.
                status = 4;
                finishLinear.setSelected(true);
                break;
        }

        // Resets paging for the new status and advances the generation so that replies still
        // pending for the previous tab are ignored.
        if (view.getId() != R.id.header_back) {
            listGeneration++;
            pagerNo = 1;
            freeOrders.clear();
            adapter.setListData(freeOrders);
            canUpdate = true;
            findOrderList();
        }
    }
}
