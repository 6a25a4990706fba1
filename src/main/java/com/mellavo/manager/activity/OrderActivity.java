/*
 * Shows a shop's order hub: rows for retail or "my" orders, wholesale or purchase orders, and
 * agency orders, each with a pending-count badge, plus links to customers, buyer messages, system
 * messages and returned team orders. onCreate binds the views, then asks the server for the shop's
 * proxy markets and source markets. The asynchronous replies decide which rows become visible and
 * what wholesaleName says. onResume refreshes the badges and reads that label to choose which
 * count request to send, so the label acts as shared state between the callbacks and later
 * resumes. Every request goes through HttpManager using the inherited shopId and sessionId.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.MarketSourcesItem;
import com.mellavo.manager.http.entry.MsgCount;
import com.mellavo.manager.http.entry.OrderCount;
import com.mellavo.manager.http.entry.ProxyItem;
import com.mellavo.manager.http.entry.api.GetMyProxyMarketApi;
import com.mellavo.manager.http.entry.api.GetShopMsgCountApkApi;
import com.mellavo.manager.http.entry.api.HasPurchaseProductApi;
import com.mellavo.manager.http.entry.api.MyMarketSourcesApi;
import com.mellavo.manager.http.entry.api.OrderCountApi;
import com.mellavo.manager.http.entry.api.ProxyOrderCountApi;
import com.mellavo.manager.http.entry.api.PurchaseCountApi;
import com.mellavo.manager.http.entry.api.UpPurchaseCountApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrderActivity extends BaseActivity {


    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.wholesale_layout)
    RelativeLayout wholesale;
    @Bind(R.id.agency_layout)
    RelativeLayout agency;
    @Bind(R.id.msg_circle)
    ImageView circle;
    @Bind(R.id.my_order_name)
    TextView myOrderName;
    @Bind(R.id.wholesale_name)
    TextView wholesaleName;

    //订单数量
    @Bind(R.id.my_order_num)
    TextView myOrderNum;
    @Bind(R.id.wholesale_num)
    TextView wholesaleNum;
    @Bind(R.id.agency_num)
    TextView agencyNum;
    //代理市场
    private ProxyItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        title.setText("微店订单");
        // Both calls only start requests; their callbacks set labels, visibility and item later.
        // The onResume that follows onCreate therefore usually finds item null and neither label,
        // so the callbacks fetch those counts themselves.
        myProxyMarket();
        getMySources();
    }


    @Override
    public void onResume() {
        super.onResume();
        getSystemMsgCount();
        myOrderNum();
        // The label picks the request. "批发订单" is set by a successful getMySources and "进货订单" by
        // hasPurPro. Any other text means neither reply has succeeded yet, so no wholesale or
        // purchase count is requested.
        if ("批发订单".equals(wholesaleName.getText().toString())) {
            upPurOrderNum();
        } else if ("进货订单".equals(wholesaleName.getText().toString())) {
            purOrderNum();
        }
        if (item != null) {
            agencyOrderNum();
        }
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time the page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * One handler serves all eight clickable ids. The orderTag extra (1 for my or retail orders, 2
     * for wholesale, 3 for purchase, 4 for agency) is sent to OrderListActivity together with a
     * title.
     */
    @OnClick({R.id.header_back, R.id.my_order_layout, R.id.client_manage_layout,
            R.id.zixun_layout, R.id.message_layout, R.id.team_order_back_layout, R.id.wholesale_layout, R.id.agency_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.my_order_layout:
                Intent myOrderIntent = new Intent(context, OrderListActivity.class);
                myOrderIntent.putExtra("orderTag", 1);
                // Passes the current label: "零售订单" after getMySources succeeds, "我的订单" after
                // hasPurPro succeeds, otherwise the layout's text.
                myOrderIntent.putExtra("orderTitle", myOrderName.getText().toString());
                startActivity(myOrderIntent);
                break;
            case R.id.wholesale_layout:
                // Chooses tag 2 or 3 from the same label onResume reads. If the label matches
                // neither, the click does nothing.
                if ("批发订单".equals(wholesaleName.getText().toString())) {
                    Intent wholesaleIntent = new Intent(context, OrderListActivity.class);
                    wholesaleIntent.putExtra("orderTag", 2);
                    wholesaleIntent.putExtra("orderTitle", "批发订单");
                    startActivity(wholesaleIntent);
                } else if ("进货订单".equals(wholesaleName.getText().toString())) {
                    Intent wholesaleIntent = new Intent(context, OrderListActivity.class);
                    wholesaleIntent.putExtra("orderTag", 3);
                    wholesaleIntent.putExtra("orderTitle", "进货订单");
                    startActivity(wholesaleIntent);
                }
                break;
            case R.id.agency_layout:
                Intent agencyIntent = new Intent(context, OrderListActivity.class);
                agencyIntent.putExtra("orderTag", 4);
                agencyIntent.putExtra("orderTitle", "代理订单");
                startActivity(agencyIntent);
                break;
            case R.id.client_manage_layout:
                startActivity(new Intent(context, CustomerManagerActivity.class));
                break;
            case R.id.zixun_layout:
                // Opens the buyer-message page in WebActivity, with shopId and sessionId appended
                // as query parameters.
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("inputMode", 1);
                intent1.putExtra("webTitle", "买家消息");
                intent1.putExtra("webUrl", "https://www.storefront.example/im/chatList?"
                        + "plType=1&" + "shopId=" + shopId + "&sessionId=" + sessionId);
                startActivity(intent1);
                break;
            case R.id.message_layout:
                startActivity(new Intent(context, MsgListActivity.class));
                break;
            case R.id.team_order_back_layout:
                startActivity(new Intent(context, TeamOrderBackActivity.class));
                break;
        }
    }

    //代理市场
    private void myProxyMarket() {
        // Requests page 1 with at most 5 rows, but only the first market is kept.
        GetMyProxyMarketApi getMyProxyMarketApi = new GetMyProxyMarketApi(new HttpOnNextListener<List<ProxyItem>>() {
            @Override
            public void onNext(List<ProxyItem> proxyItems) {
                // The size check guards get(0). An empty list leaves the agency row's visibility
                // unchanged and item null.
                if (proxyItems.size() > 0) {
                    agency.setVisibility(View.VISIBLE);
                    item = proxyItems.get(0);
                    // Fetched here because the onResume after onCreate ran before item existed.
                    agencyOrderNum();
                }
            }
        }, OrderActivity.this);
        getMyProxyMarketApi.setShopId(shopId);
        getMyProxyMarketApi.setSessionId(sessionId);
        getMyProxyMarketApi.setPageNo(1);
        getMyProxyMarketApi.setRow(5);
        HttpManager.getInstance().doHttpDeal(getMyProxyMarketApi);
    }


    //货源市场
    private void getMySources() {
        // Any successful reply, even an empty list, switches the labels to retail/wholesale. A
        // NO_DATA error falls back to hasPurPro; other errors leave the labels unchanged.
        MyMarketSourcesApi myMarketSourcesApi = new MyMarketSourcesApi(new HttpOnNextListener<List<MarketSourcesItem>>() {
            @Override
            public void onNext(List<MarketSourcesItem> marketSourcesItems) {
                myOrderName.setText("零售订单");
                wholesaleName.setText("批发订单");
                wholesale.setVisibility(View.VISIBLE);
                // Fetched here because onResume ran before the label was set.
                upPurOrderNum();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                        hasPurPro();
                    }
                }
            }
        }, this);
        myMarketSourcesApi.setShopId(shopId);
        myMarketSourcesApi.setSessionid(sessionId);
        HttpManager.getInstance().doHttpDeal(myMarketSourcesApi);
    }

    //查询是否有进货商品
    private void hasPurPro() {
        // Any successful reply switches to "我的订单"/"进货订单". The returned Integer itself is never
        // examined.
        HasPurchaseProductApi hasPurchaseProductApi = new HasPurchaseProductApi(new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer integer) {
                myOrderName.setText("我的订单");
                wholesaleName.setText("进货订单");
                wholesale.setVisibility(View.VISIBLE);
                purOrderNum();
            }
        }, this);
        hasPurchaseProductApi.setShopId(shopId);
        hasPurchaseProductApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(hasPurchaseProductApi);
    }

    //零售订单数量
    private void myOrderNum() {
        OrderCountApi orderCountApi = new OrderCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount o) {
                // Pending means awaiting customer payment plus awaiting shop shipment. For
                // example, 2 and 3 show "5单正在处理". A negative sum is hidden like zero.
                int count = o.getWaitCustomerPay() + o.getWaitShopSend();
                // A zero count hides the badge.
                if (count > 0) {
                    myOrderNum.setVisibility(View.VISIBLE);
                    myOrderNum.setText(count + "单正在处理");
                } else {
                    myOrderNum.setVisibility(View.GONE);
                }
            }
        }, this);
        orderCountApi.setShopId(shopId);
        orderCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(orderCountApi);
    }

    //批发订单数量
    private void upPurOrderNum() {
        // Uses the same counting and badge rule as myOrderNum, but for the wholesale count, and
        // writes to wholesaleNum.
        UpPurchaseCountApi upPurchaseCountApi = new UpPurchaseCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount orderCount) {
                int count = orderCount.getWaitCustomerPay() + orderCount.getWaitShopSend();
                if (count > 0) {
                    wholesaleNum.setVisibility(View.VISIBLE);
                    wholesaleNum.setText(count + "单正在处理");
                } else {
                    wholesaleNum.setVisibility(View.GONE);
                }
            }
        }, this);
        upPurchaseCountApi.setShopId(shopId);
        upPurchaseCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(upPurchaseCountApi);
    }

    //进货订单数量
    private void purOrderNum() {
        // Also writes wholesaleNum, because the single wholesale row shows whichever mode the
        // label selected. onResume sends only one of the two count requests.
        PurchaseCountApi purchaseCountApi = new PurchaseCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount orderCount) {
                int count = orderCount.getWaitCustomerPay() + orderCount.getWaitShopSend();
                if (count > 0) {
                    wholesaleNum.setVisibility(View.VISIBLE);
                    wholesaleNum.setText(count + "单正在处理");
                } else {
                    wholesaleNum.setVisibility(View.GONE);
                }
            }
        }, this);
        purchaseCountApi.setShopId(shopId);
        purchaseCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(purchaseCountApi);
    }

    //代理订单数量
    private void agencyOrderNum() {
        // Called from onResume when item is set and from myProxyMarket's callback. The result is
        // shown in agencyNum with the same badge rule.
        ProxyOrderCountApi agencyOrderCountApi = new ProxyOrderCountApi(new HttpOnNextListener<OrderCount>() {
            @Override
            public void onNext(OrderCount orderCount) {
                int count = orderCount.getWaitCustomerPay() + orderCount.getWaitShopSend();
                if (count > 0) {
                    agencyNum.setVisibility(View.VISIBLE);
                    agencyNum.setText(count + "单正在处理");
                } else {
                    agencyNum.setVisibility(View.GONE);
                }
            }
        }, this);
        agencyOrderCountApi.setShopId(shopId);
        agencyOrderCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(agencyOrderCountApi);
    }


    //是否获取到了系统消息
    private void getSystemMsgCount() {
        // The circle dot shows only for a positive message count. A NO_DATA error hides it; other
        // errors leave its visibility unchanged.
        GetShopMsgCountApkApi messageCountApi = new GetShopMsgCountApkApi(new HttpOnNextListener<MsgCount>() {
            @Override
            public void onNext(MsgCount msgCount) {
                if (msgCount.getMsgCount() > 0) {
                    circle.setVisibility(View.VISIBLE);
                } else {
                    circle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                        circle.setVisibility(View.GONE);
                    }
                }
            }
        }, this);
        messageCountApi.setSessionId(sessionId);
        messageCountApi.setShopId(shopId);
        HttpManager.getInstance().doHttpDeal(messageCountApi);
    }


}
