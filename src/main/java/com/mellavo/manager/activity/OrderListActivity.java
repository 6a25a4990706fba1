/*
 * Shows one kind of order, chosen by the orderTag intent extra, as a paged list split into four
 * status tabs. Every reload goes through update(), which resets paging and the shared myOrders
 * list and then calls the matching count endpoint. That endpoint's success callback fills the
 * three tab counters and only then requests page one from the matching list endpoint. Scrolling to
 * the bottom requests the next page, and a NO_DATA error clears canUpdate so no more pages are
 * fetched until the next update(). Reloads happen on the first resume, on a tab change and on the
 * refresh button.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.OrderListAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgencyOrder;
import com.mellavo.manager.http.entry.MyOrder;
import com.mellavo.manager.http.entry.OrderCount;
import com.mellavo.manager.http.entry.PurchaseOrder;
import com.mellavo.manager.http.entry.api.MyProxyOrderListApi;
import com.mellavo.manager.http.entry.api.OrderCountApi;
import com.mellavo.manager.http.entry.api.ProxyOrderCountApi;
import com.mellavo.manager.http.entry.api.PurchaseCountApi;
import com.mellavo.manager.http.entry.api.PurchaseListApi;
import com.mellavo.manager.http.entry.api.ShopOrderApi;
import com.mellavo.manager.http.entry.api.UpPurchaseCountApi;
import com.mellavo.manager.http.entry.api.UpPurchaseListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the inherited context, shopId and sessionId fields; every request below sends shopId
 * and sessionId.
 */
public class OrderListActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;//标题
    @Bind(R.id.header_right)
    TextView right;

    @Bind(R.id.order_wait_customer_pay)
    TextView waitPay;//待付款
    @Bind(R.id.order_wait_shop_send)
    TextView waitSend;//待发货
    @Bind(R.id.order_wait_customer_receive)
    TextView waitReceive;//待收货
    @Bind(R.id.order_wait_customer_pay_relative)
    RelativeLayout waitPayRelative;
    @Bind(R.id.order_wait_shop_send_relative)
    RelativeLayout waitSendRelative;
    @Bind(R.id.order_wait_customer_receive_relative)
    RelativeLayout waitReceiveRelative;
    @Bind(R.id.order_complete_relative)
    RelativeLayout completeRelative;
    @Bind(R.id.shop_not_order)
    TextView shopNotOrder;
    @Bind(R.id.order_list)
    ListView orderList;

    /**
     * Each successful page hands it the whole, growing myOrders list again.
     */
    private OrderListAdapter adapter;
    private int orderTag;//订单类型：1:店铺订单  2:上级平台订单  3:采购订单  4:代销订单
    private int orderStatus = 0;//订单状态：0:待付款  1:待发货  2:待收货  3:已完成
    /**
     * Page to request next: update() resets it to 1, and each bottom-of-list scroll raises it by
     * one before the request goes out.
     */
    private int pageNo = 1;
    /**
     * Accumulates orders across pages for the current tag and status; purchase and agency
     * responses are unwrapped into MyOrder before they are added.
     */
    private List<MyOrder> myOrders = new ArrayList<>();//订单列表
    /**
     * Cleared when a list endpoint answers NO_DATA, which blocks further page requests; update()
     * sets it back so a new tab or a refresh can load again.
     */
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_list);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("orderTitle"));
        right.setText("刷新");
        // orderTag defaults to 0, which matches none of the four branches in update() or the
        // scroll handler, so without the extra no request is made.
        orderTag = getIntent().getIntExtra("orderTag", 0);
        // The pending-payment tab starts selected, matching orderStatus's initial 0.
        waitPayRelative.setSelected(true);

        adapter = new OrderListAdapter(context);
        orderList.setAdapter(adapter);

        /** 滚到最后自动加载数据 */
        orderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Index one past the last visible row, saved by onScroll for use when scrolling stops.
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 loaded orders and rows 6 to 9 visible, lastItem is 6 + 4 = 10,
                // which equals getCount(). When the list settles, pageNo becomes 2 and the next
                // page is requested. pageNo rises even when canUpdate is false; the request method
                // then returns without calling the server.
                if (lastItem == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    pageNo++;
                    // Goes straight to the list request without a new count query, so the tab
                    // counters keep their values while paging.
                    if (orderTag == 1) requestMyOrder();//店铺订单查询
                    else if (orderTag == 2) requestUpPurOrder();//上级平台订单查询
                    else if (orderTag == 3) requsetPurOrder();//平台订单(采购订单)
                    else if (orderTag == 4) requestAgencyOrder();//代销订单
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyOrder myOrder = adapter.getItem(position);
                Intent i = new Intent(context, OrderDetailsActivity.class);
                i.putExtra("myOrder", myOrder);
                i.putExtra("orderTag", orderTag);
                // The whole order and the tag are passed on; only shop orders (tag 1) also get
                // their id as a separate extra.
                if (orderTag == 1) i.putExtra("orderId", myOrder.getId());
                startActivity(i);
            }
        });

        // Sets a pending refresh so the onResume that follows creation performs the first load; in
        // this class only onCreate sets the flag to 1.
        PreferenceUtil.saveIntValue(context, "orderUpdate", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before update(), so the list reloads once per set flag, not on every
        // return to the screen.
        if (PreferenceUtil.readIntValue(context, "orderUpdate") == 1) {
            PreferenceUtil.saveIntValue(context, "orderUpdate", 0);
            //开始访问相应接口刷新订单列表
            update();
        }
        // Paired with MobclickAgent.onPause below so the analytics library can track time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void update() {
        // Paging state is reset before any request, so page one of the new load is not appended
        // behind stale orders or sent with a stale page number.
        pageNo = 1;//设置加载页码为1
        myOrders.clear();//清空订单列表
        // The adapter gets no list until a new page arrives and setListData(myOrders) is called
        // again.
        adapter.setListData(null);
        canUpdate = true;//重新设置是否可请求数据
        // Only the count request starts here; the list request starts from the count's onNext, so
        // the counters are refreshed before page one is fetched.
        if (orderTag == 1) myOrderNum();//店铺订单数量查询
        else if (orderTag == 2) upPurOrderNum();//上级平台订单数量查询
        else if (orderTag == 3) purOrderNum();//平台订单(采购订单)
        else if (orderTag == 4) agencyOrderNum();//代销订单
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.order_wait_customer_pay_relative, R.id.order_wait_shop_send_relative,
            R.id.order_wait_customer_receive_relative, R.id.order_complete_relative})
    public void onViewClicked(View view) {
        // Any tab click first clears all four selections, so exactly one tab ends up highlighted
        // by the switch below.
        if (view.getId() == R.id.order_wait_customer_pay_relative || view.getId() == R.id.order_wait_shop_send_relative
                || view.getId() == R.id.order_wait_customer_receive_relative || view.getId() == R.id.order_complete_relative) {
            waitPayRelative.setSelected(false);
            waitSendRelative.setSelected(false);
            waitReceiveRelative.setSelected(false);
            completeRelative.setSelected(false);
        }

        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right://刷新
                // Refresh reloads the current tag and status from page one.
                update();
                break;
            case R.id.order_wait_customer_pay_relative://待付款
                waitPayRelative.setSelected(true);
                // Clicking the current tab again restores its highlight but does not reload.
                if (orderStatus == 0) return;
                // The new status is stored before update() so the count and list requests carry
                // it.
                orderStatus = 0;
                update();
                break;
            case R.id.order_wait_shop_send_relative://待发货
                waitSendRelative.setSelected(true);
                if (orderStatus == 1) return;
                orderStatus = 1;
                update();
                break;
            case R.id.order_wait_customer_receive_relative://待收货
                waitReceiveRelative.setSelected(true);
                if (orderStatus == 2) return;
                orderStatus = 2;
                update();
                break;
            case R.id.order_complete_relative://已完成
                completeRelative.setSelected(true);
                if (orderStatus == 3) return;
                orderStatus = 3;
                update();
                break;
        }
    }

    /**
     * 用户订单数量查询
     */
    private void myOrderNum() {
        OrderCountApi orderCountApi = new OrderCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount orderCount) {
                // Only the first three statuses get a counter; the completed tab shows no count.
                waitPay.setText(orderCount.getWaitCustomerPay() + "");
                waitSend.setText(orderCount.getWaitShopSend() + "");
                waitReceive.setText(orderCount.getWaitCustomerReceive() + "");
                // Chained here so page one is requested only after the counts have arrived.
                requestMyOrder();//店铺订单查询
            }
        }, this);
        orderCountApi.setShopId(shopId);
        orderCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(orderCountApi);
    }

    /**
     * 店铺用户订单查询
     */
    private void requestMyOrder() {
        // Skips the call once the server has reported no more data for this status.
        if (!canUpdate) return;
        ShopOrderApi shopOrderApi = new ShopOrderApi(new HttpOnNextListener<List<MyOrder>>() {
            @Override
            public void onNext(List<MyOrder> purchaseOrders) {
                // Appends rather than replaces, so pages add up before the whole list goes to the
                // adapter.
                myOrders.addAll(purchaseOrders);
                adapter.setListData(myOrders);
                // Any successful page hides the empty-state text.
                shopNotOrder.setVisibility(View.GONE);
                orderList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // Only the NO_DATA code stops paging; other errors leave canUpdate true so a later
                // scroll can try again. The empty-state text appears only when nothing has been
                // loaded for this status.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    if (myOrders.size() == 0) {
                        shopNotOrder.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                    }
                    canUpdate = false;
                }
            }
        }, this);
        shopOrderApi.setShopId(shopId);
        shopOrderApi.setSessionId(sessionId);
        shopOrderApi.setOrderStatus(orderStatus);
        // Example: after a refresh on the pending-shipment tab, the second bottom scroll sends
        // status 1 and page 3.
        shopOrderApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(shopOrderApi);
    }

    /**
     * 上级平台订单数量查询
     */
    private void upPurOrderNum() {
        // Same count-then-list chain as myOrderNum, for the upper-level platform's orders.
        UpPurchaseCountApi upPurchaseCountApi = new UpPurchaseCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount orderCount) {
                waitPay.setText(orderCount.getWaitCustomerPay() + "");
                waitSend.setText(orderCount.getWaitShopSend() + "");
                waitReceive.setText(orderCount.getWaitCustomerReceive() + "");
                requestUpPurOrder();//上级平台订单查询
            }
        }, this);
        upPurchaseCountApi.setShopId(shopId);
        upPurchaseCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(upPurchaseCountApi);
    }

    /**
     * 上级平台订单查询
     */
    private void requestUpPurOrder() {
        if (!canUpdate) return;
        UpPurchaseListApi upPurchaseListApi = new UpPurchaseListApi(new HttpOnNextListener<List<PurchaseOrder>>() {
            @Override
            public void onNext(List<PurchaseOrder> purchaseOrders) {
                // Each purchase order is unwrapped to its MyOrder, so every tag fills the same
                // list type and the same adapter.
                for (PurchaseOrder purchaseOrde : purchaseOrders) {
                    myOrders.add(purchaseOrde.getMyOrder());
                }
                adapter.setListData(myOrders);
                shopNotOrder.setVisibility(View.GONE);
                orderList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // Same NO_DATA handling as the shop-order request.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    if (myOrders.size() == 0) {
                        shopNotOrder.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                    }
                    canUpdate = false;
                }
            }
        }, this);
        upPurchaseListApi.setShopId(shopId);
        upPurchaseListApi.setSessionId(sessionId);
        upPurchaseListApi.setOrderStatus(orderStatus);
        upPurchaseListApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(upPurchaseListApi);
    }

    /**
     * 采购订单数量查询
     */
    private void purOrderNum() {
        // Same count-then-list chain, ending in requsetPurOrder.
        PurchaseCountApi upPurchaseCountApi = new PurchaseCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount orderCount) {
                waitPay.setText(orderCount.getWaitCustomerPay() + "");
                waitSend.setText(orderCount.getWaitShopSend() + "");
                waitReceive.setText(orderCount.getWaitCustomerReceive() + "");
                requsetPurOrder();//采购订单查询
            }
        }, this);
        upPurchaseCountApi.setShopId(shopId);
        upPurchaseCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(upPurchaseCountApi);
    }

    /**
     * 采购订单查询
     */
    private void requsetPurOrder() {
        // The same canUpdate guard stops paging after NO_DATA for purchase orders.
        if (!canUpdate) return;
        PurchaseListApi purchaseListApi = new PurchaseListApi(new HttpOnNextListener<List<PurchaseOrder>>() {
            @Override
            public void onNext(List<PurchaseOrder> purchaseOrders) {
                for (PurchaseOrder purchaseOrde : purchaseOrders) {
                    myOrders.add(purchaseOrde.getMyOrder());
                }
                adapter.setListData(myOrders);
                shopNotOrder.setVisibility(View.GONE);
                orderList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    if (myOrders.size() == 0) {
                        shopNotOrder.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                    }
                    canUpdate = false;
                }
            }
        }, this);
        purchaseListApi.setShopId(shopId);
        purchaseListApi.setSessionId(sessionId);
        purchaseListApi.setOrderStatus(orderStatus);
        purchaseListApi.setPageNo(pageNo);
        HttpManager.getInstance().doHttpDeal(purchaseListApi);
    }

    /**
     * 代销订单数量查询
     */
    private void agencyOrderNum() {
        // Same count-then-list chain for agency orders, ending in requestAgencyOrder.
        ProxyOrderCountApi proxyOrderCountApi = new ProxyOrderCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount orderCount) {
                waitPay.setText(orderCount.getWaitCustomerPay() + "");
                waitSend.setText(orderCount.getWaitShopSend() + "");
                waitReceive.setText(orderCount.getWaitCustomerReceive() + "");
                requestAgencyOrder();//代销订单查询
            }
        }, this);
        proxyOrderCountApi.setShopId(shopId);
        proxyOrderCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(proxyOrderCountApi);
    }

    /**
     * 代销订单查询
     */
    private void requestAgencyOrder() {
        if (!canUpdate) return;
        MyProxyOrderListApi myProxyOrderListApi = new MyProxyOrderListApi(new HttpOnNextListener<List<AgencyOrder>>() {
            @Override
            public void onNext(List<AgencyOrder> agencyOrders) {
                for (AgencyOrder agencyOrder : agencyOrders) {
                    // Agency orders are unwrapped with getUserOrder rather than getMyOrder.
                    myOrders.add(agencyOrder.getUserOrder());
                }
                adapter.setListData(myOrders);
                shopNotOrder.setVisibility(View.GONE);
                orderList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // Same NO_DATA handling as the other list requests.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    if (myOrders.size() == 0) {
                        shopNotOrder.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                    }
                    canUpdate = false;
                }
            }
        }, this);
        myProxyOrderListApi.setShopId(shopId);
        myProxyOrderListApi.setSessionId(sessionId);
        myProxyOrderListApi.setOrderStatus(orderStatus);
        myProxyOrderListApi.setPageNo(pageNo);
        // Only this list request sets a page size, 10; the other three leave it unset here.
        myProxyOrderListApi.setPageSize(10);
        HttpManager.getInstance().doHttpDeal(myProxyOrderListApi);
    }
}
