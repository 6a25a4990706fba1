/*
 * Shows one order's details and offers actions whose labels and effects depend on the order's
 * status and on the orderTag extra the screen was opened with. onCreate reads the order, the
 * stored user and the extras; with orderTag 1 it first fetches the order by orderId, otherwise it
 * renders the passed MyOrder directly, and either way showOrder fills the views, may start a
 * countdown and fires two follow-up requests. onViewClicked is the single tap handler and branches
 * on the tapped view id, orderTag and status. Server calls go through HttpManager with a listener
 * whose onNext updates views, shows a toast or finishes the activity.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.OrderProsAdapter;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ContentInfo;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.MyOrder;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.AlertCustomerPayApi;
import com.mellavo.manager.http.entry.api.AlertPurchasePayApi;
import com.mellavo.manager.http.entry.api.AlertPurchaseSendApi;
import com.mellavo.manager.http.entry.api.CancelShopOrderApi;
import com.mellavo.manager.http.entry.api.FinishShopOrderApi;
import com.mellavo.manager.http.entry.api.GetDeliveryTypeApi;
import com.mellavo.manager.http.entry.api.IsProxyOrderApi;
import com.mellavo.manager.http.entry.api.IsPurchaseProductApi;
import com.mellavo.manager.http.entry.api.OrderDetailApi;
import com.mellavo.manager.http.entry.api.PayShopOrderApi;
import com.mellavo.manager.http.entry.api.UpdateOrderMoneyApi;
import com.mellavo.manager.http.entry.api.UpdatePurchaseMoneyApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.ModifyPricePW;
import com.mellavo.manager.widows.PayPW;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderDetailsActivity extends BaseActivity {


    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    //type订单类型 number 订单号 date 下单时间 senddate 配送时间 receivedate 完成时间
    @Bind(R.id.order_type)
    TextView orderType;
    @Bind(R.id.order_details_number)
    TextView orderNumber;
    @Bind(R.id.order_details_date)
    TextView orderDate;
    @Bind(R.id.date_text)
    TextView dateText;
    //status 待付款0 待发货1 待收货2 订单完成3
    @Bind(R.id.order_details_status)
    TextView orderStatus;
    @Bind(R.id.date_linear)
    LinearLayout dateLinear;
    @Bind(R.id.order_due_date)
    TextView orderDueDate;
    @Bind(R.id.remind_customer)
    TextView remindCustomer;
    @Bind(R.id.order_details_user_name)
    TextView orderUserName;
    @Bind(R.id.order_details_user_phone)
    TextView orderUserPhone;//用户电话
    @Bind(R.id.order_details_user_addr)
    TextView orderUserAddr;
    @Bind(R.id.order_details_mark)
    TextView orderMark;
    @Bind(R.id.order_pro_list)
    MyListView orderProList;
    @Bind(R.id.order_details_money)
    TextView orderMoney;
    @Bind(R.id.order_details_post_pay)
    TextView orderPostPay;//配送费
    @Bind(R.id.order_details_total_money)
    TextView orderTotalMoney;
    @Bind(R.id.order_details_express_linear)
    LinearLayout expressLinear;
    @Bind(R.id.order_details_express)
    TextView orderExpress;
    @Bind(R.id.order_check)
    TextView orderCheck;//查看物流
    @Bind(R.id.order_details_logistics)
    TextView orderLogisticsNo;//物流单号

    /**
     * The order on screen; set from the intent in onCreate or replaced by the fetched order in
     * gotoOrder, and read by showOrder, the click handler and every request method.
     */
    private MyOrder myOrder;
    private OrderProsAdapter adapter;
    /**
     * Holds the countdown showOrder starts for unpaid or shipped orders when orderTag is 3;
     * onDestroy cancels it so its ticks stop writing to the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read only for orderTag 1, where it identifies the order to fetch; stays 0 when the extra is
     * absent.
     */
    private long orderId = 0;
    /**
     * showOrder indexes this array by getOrderStatus(), so the status must lie in 0 to 3.
     */
    private String status[] = {"待付款","待发货","待收货","订单完成"};
    /**
     * 3 gives the wallet-pay, remind-shop and confirm-receipt actions; every other value, 1
     * included, gives the remind, ship and price-edit actions. 1 additionally makes onCreate fetch
     * the order first.
     */
    private int orderTag = 0;
    private UserInfo userInfo;
    /**
     * Position in contentInfos of the product whose purchase flag isPurPro is waiting for; each
     * response advances it by one.
     */
    private int index = 0;
    /**
     * Product lines of the order; showOrder replaces this with myOrder's list, and isPurPro fills
     * in each item's purchase flag before the list reaches the adapter.
     */
    private List<ContentInfo> contentInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_details);
        // Binding has to follow setContentView, since the binder looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        title.setText("订单详情");
        // Making the title focusable and requesting focus puts the initial focus on the title
        // rather than on another view of the layout.
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();

        myOrder = (MyOrder) getIntent().getSerializableExtra("myOrder");
        // The stored user supplies the wallet balance passed to the pay window and lowered after a
        // wallet payment.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        orderTag = getIntent().getIntExtra("orderTag",0);
        orderId = getIntent().getLongExtra("orderId",0);

        // With orderTag 1 the intent's order is replaced by a fresh copy fetched by orderId, and
        // showOrder runs from that response's callback instead of here.
        if (orderTag == 1){
            gotoOrder();
        }else {
            showOrder();
        }
    }

    @OnClick({R.id.header_back,R.id.header_right,R.id.remind_customer,R.id.order_check,R.id.order_details_user_phone_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The right header button doubles as cancel and edit-price; showOrder sets its
                // text, and that text is what decides the action here.
                if (right.getText().toString().equals("取消订单")){
                    cancleOrder();
                }else {
                    //修改订单or采购订单价格
                    ModifyPricePW.CallBack callBack = new ModifyPricePW.CallBack() {
                        @Override
                        public void back(String editNumber) {
                            // Order type 0 goes to the order price endpoint and type 2 to the
                            // purchase price endpoint; for any other type the entered number is
                            // not sent.
                            if (myOrder.getOrderType() == 0){
                                modifyOrderMoney(editNumber);
                            }else if (myOrder.getOrderType() == 2){
                                modifyPurchaseMoney(editNumber);
                            }
                        }
                    };
                    // The popup is anchored to the tapped view and reports the entered text
                    // through back(); the text is sent unchanged and later parsed with
                    // Double.valueOf.
                    new ModifyPricePW(this, view, callBack);
                }

                break;
            case R.id.remind_customer:
                // With orderTag 3 the action button pays from the wallet when unpaid, reminds the
                // shop when awaiting shipment and confirms receipt when shipped; status 3 gets no
                // action because showOrder hides the button.
                if (orderTag == 3){
                    if (myOrder.getOrderStatus() == 0){//订单状态为待付款，钱包付款
                        long id1 = myOrder.getId();
                        double owned1 = userInfo.getMoney();
                        double total1 = myOrder.getMoney();
                        // The amount charged includes the delivery fee: money 100.00 with postPay
                        // 8.00 passes 108.00 to PayPW.
                        double total2 = myOrder.getPostPay() + total1;
                        PayPW.CallBack callBack1 = new PayPW.CallBack() {
                            @Override
                            public void payByPurseBack() {
                                payByPurse();
                            }

                            @Override
                            public void payByZSBack() {

                            }

                            @Override
                            public void payByOnlineBack() {
                                // This callback makes no request of its own: it shows success,
                                // sets the orderUpdate flag and closes the screen.
                                SCToastUtil.showToast(context,"支付成功");
                                PreferenceUtil.saveIntValue(context,"orderUpdate", 1);
                                finish();
                            }
                        };
                        // The pay window is anchored on the title view and receives the order id,
                        // the current wallet balance and the fee-inclusive total.
                        new PayPW(this,title, "",id1,2, owned1, total2, callBack1);
                    }else if (myOrder.getOrderStatus() == 1){
                        alterShopSend();
                    }else if (myOrder.getOrderStatus() == 2){
                        finishOrder();
                    }
                }else {
                    if (myOrder.getOrderStatus() == 0){//订单状态为待付款，提醒用户付款
                        remindCusPay();
                    }else if (myOrder.getOrderStatus() == 1){//订单状态为待发货,点击跳转方法
                        sendProduct();
                    }
                }
                break;
            case R.id.order_check://查看物流
                // The tracking page needs the carrier's code, which the order does not carry, so
                // the delivery type is fetched first and the page is opened from its response.
                HttpOnNextListener listener = new HttpOnNextListener<DeliveryType>() {
                    @Override
                    public void onNext(DeliveryType o) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("webTitle", "查看物流");
                        // The carrier code and the order's logistics number go into the query
                        // string of the tracking page that WebActivity shows.
                        intent.putExtra("webUrl", "http://m.kuaidi100.com/index_all.html?type=" + o.getDeliveryCorp().getCode() + "&postid=" + myOrder.getLogisticsNo());
                        context.startActivity(intent);
                    }
                };
                HttpManager httpManager = HttpManager.getInstance();
                GetDeliveryTypeApi api = new GetDeliveryTypeApi(listener,this);
                api.setShopId(shopId);
                api.setSessionId(sessionId);
                api.setDeliveryId(myOrder.getDeliveryTypeId());
                httpManager.doHttpDeal(api);
                break;
            case R.id.order_details_user_phone_linear:
                // An empty phone number ends the handler without dialing, so sendTel only ever
                // receives a non-empty number.
                if (myOrder.getUserPhone().equals("")){
                    return;
                }
                sendTel(myOrder.getUserPhone());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking follows the activity's own resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // The timer is only created for some statuses and tags, hence the null check; cancelling
        // stops onTick from updating views after destroy.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 网络请求 获取订单详情
     */
    private void gotoOrder(){
        // showOrder runs only once this response arrives, so with orderTag 1 the views stay
        // unfilled until then.
        HttpOnNextListener listener = new HttpOnNextListener<MyOrder>() {
            @Override
            public void onNext(MyOrder o) {
                myOrder = o;
                showOrder();
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        OrderDetailApi api = new OrderDetailApi(listener,this);
        api.setId(orderId);
        api.setSessionId(sessionId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 展示数据
     */
    private void showOrder() {
        orderNumber.setText(myOrder.getNumber());
        // A status outside 0 to 3 would index past the status array.
        orderStatus.setText(status[myOrder.getOrderStatus()]);
        //判断快递和物流信息
        if (myOrder.getOrderStatus() > 1){
            // A nonzero delivery type id means a carrier is on record, so the tracking link is
            // offered; with id 0 the express row appears only when an express name exists, and
            // without the link.
            if (myOrder.getDeliveryTypeId() != 0){
                expressLinear.setVisibility(View.VISIBLE);
                orderExpress.setText(myOrder.getExpress());
                // An empty logistics number leaves the view's current text in place.
                if (!myOrder.getLogisticsNo().equals("")){
                    orderLogisticsNo.setText(myOrder.getLogisticsNo());
                }
                // The label is underlined through HTML so it reads as a link.
                orderCheck.setText(Html.fromHtml("<u>"+"查看物流"+"</u>"));
            }else {
                if (!myOrder.getExpress().equals("")){
                    expressLinear.setVisibility(View.VISIBLE);
                    orderExpress.setText(myOrder.getExpress());
                    orderLogisticsNo.setText(myOrder.getLogisticsNo());
                }
            }
        }
        //判断订单状态 显示订单时间
        if (myOrder.getOrderStatus() == 0 || myOrder.getOrderStatus() == 1){
            dateText.setText("下单时间");
            // Keeps the first 19 characters, the length of a yyyy-MM-dd HH:mm:ss stamp, so each
            // date string must be at least that long.
            orderDate.setText(myOrder.getDate().subSequence(0,19));
        }else if (myOrder.getOrderStatus() == 2){
            dateText.setText("发货时间");
            orderDate.setText(myOrder.getSenddate().subSequence(0,19));
        }else if (myOrder.getOrderStatus() == 3){
            dateText.setText("收货时间");
            orderDate.setText(myOrder.getReceivedate().subSequence(0,19));
        }
        //判断用户类型、订单状态
        right.setVisibility(View.GONE);
        // right was just hidden and is shown again only for unpaid orders: in the orderTag 3
        // branch it cancels, in the other branch it edits the price.
        if (orderTag == 3){
            if (myOrder.getOrderStatus() == 0){
                remindCustomer.setText("钱包付款");
                right.setText("取消订单");
                right.setVisibility(View.VISIBLE);
                dateLinear.setVisibility(View.VISIBLE);
                // Counts down to 24 hours after the order date, 86400000 ms = 24 * 3600 * 1000,
                // measured from now; both stamps pass through toMillis and so must match its
                // pattern.
                countDownTimer = new CountDownTimer((toMillis(myOrder.getDate())+86400000) - toMillis(getCurrentTime()),1000) {
                    @Override
                    public void onTick(long l) {
                        // Splits the remaining milliseconds: l = 3723000 gives 1 hour, (3723000 -
                        // 3600000) / 60000 = 2 minutes, and 3000 / 1000 = 3 seconds.
                        long hours = l / (3600 * 1000);
                        long minutes = (l - hours * 60*60*1000) / (60 * 1000);
                        long seconds = (l - hours * 60*60*1000 - minutes * 60*1000) / 1000;
                        orderDueDate.setText("订单将预留一天时间，请尽快付款（"+hours+"时"+minutes+"分"+seconds+"秒）");
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out only the label changes; no request is sent from here.
                        orderDueDate.setText("订单已取消");
                    }
                }.start();
            }else if (myOrder.getOrderStatus() == 1){
                remindCustomer.setText("提醒店主");
            }else if (myOrder.getOrderStatus() == 2){
                remindCustomer.setText("确认收货");
                dateLinear.setVisibility(View.VISIBLE);
                // Counts down to seven days after the send date, 604800000 ms = 7 * 24 * 3600 *
                // 1000.
                countDownTimer = new CountDownTimer((toMillis(myOrder.getSenddate())+604800000) - toMillis(getCurrentTime()),1000) {
                    @Override
                    public void onTick(long l) {
                        // l = 90061000 gives 1 day and leaves 3661000 ms, which splits into 1
                        // hour, 1 minute and 1 second.
                        long days = l / (24 * 3600 * 1000);
                        long hours = (l - days * 24*60*60*1000) / (3600 * 1000);
                        long minutes = (l - days * 24*60*60*1000 - hours * 60*60*1000) / (60 * 1000);
                        long seconds = (l - days * 24*60*60*1000 - hours * 60*60*1000 - minutes * 60*1000) / 1000;
                        // Under a day the day count is left out of the text.
                        if (days == 0){
                            orderDueDate.setText("7天后将自动确认收货，如有问题请联系客服（"+hours+"时"+minutes+"分"+seconds+"秒）");
                        }else {
                            orderDueDate.setText("7天后将自动确认收货，如有问题请联系客服（"+days+"天"+hours+"时"+minutes+"分"+seconds+"秒）");
                        }
                    }

                    @Override
                    public void onFinish() {
                        orderDueDate.setText("订单已自动完成，如有问题请联系客服");
                    }
                }.start();
            }
        }else {
            // In this branch the right button always reads as edit-price but stays hidden unless
            // the order is unpaid.
            right.setText("修改价格");
            if (myOrder.getOrderStatus() == 0){
                remindCustomer.setText("提醒买家");
                right.setVisibility(View.VISIBLE);
            }else if (myOrder.getOrderStatus() == 1){
                remindCustomer.setText("立即发货");
            }else if (myOrder.getOrderStatus() == 2){
                // Shipped orders offer no action here; INVISIBLE keeps the button's space in the
                // layout while hiding it.
                remindCustomer.setVisibility(View.INVISIBLE);
            }
        }
        // Completed orders hide the action button whatever orderTag is.
        if (myOrder.getOrderStatus() == 3){
            remindCustomer.setVisibility(View.INVISIBLE);
        }

        //用户信息
        orderUserName.setText(myOrder.getUserName());
        orderUserPhone.setText(myOrder.getUserPhone());
        orderUserAddr.setText(myOrder.getUserAddr());
        //用户备注
        orderMark.setText(myOrder.getMark());
        //展示金额
        showOrderPrice(myOrder.getMoney());
        //商品列表
        adapter = new OrderProsAdapter(context);
        // A new adapter is set on each showOrder call; it receives its items only when isPurPro
        // has flagged every product.
        orderProList.setAdapter(adapter);
        orderProList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items flagged as purchase products open product details; until every flag
                // has been fetched the list is empty and nothing can be tapped.
                if (adapter.getItem(position).getIsPurPro() == 1){
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    // The item id serves as the product id, and the order's name, phone, address
                    // and note are passed along.
                    intent.putExtra("productId",adapter.getItemId(position));
                    intent.putExtra("entryType",2);
                    intent.putExtra("orderUserName",myOrder.getUserName());
                    intent.putExtra("orderUserPhone",myOrder.getUserPhone());
                    intent.putExtra("orderUserAddr",myOrder.getUserAddr());
                    intent.putExtra("orderMark",myOrder.getMark());
                    context.startActivity(intent);
                }
            }
        });
        // Both follow-up requests start after the views are filled, because their callbacks change
        // those same views.
        isAgencyOrder();
        contentInfos = myOrder.getContentInfos();
        // Starts the per-product chain with the first item, so the order needs at least one
        // content item.
        isPurPro(contentInfos.get(0).getId());
    }

    /**
     * Formats now with the same pattern that toMillis parses, so the countdowns subtract two
     * parsed stamps; the round trip drops the milliseconds.
     */
    private String getCurrentTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return  formatter.format(curDate);
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string into epoch milliseconds, read in the device's default
     * time zone.
     */
    private long toMillis(String str){
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 逐个判断订单商品是不是采购商品
     */
    private void isPurPro(long productId) {
        // Requests run one after another: each response stores the flag on the item at index,
        // advances index and asks about the next item, and the last response hands the whole list
        // to the adapter. Three products mean three sequential requests and a single setListData.
        HttpOnNextListener listener = new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer o) {
                contentInfos.get(index).setIsPurPro(o);
                index ++;
                if (index < contentInfos.size()){
                    isPurPro(contentInfos.get(index).getId());
                }else {
                    adapter.setListData(contentInfos);
                }
            }
        };
        IsPurchaseProductApi api = new IsPurchaseProductApi(listener,this);
        api.setProductId(productId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }


    /**
     * 判断是不是代理订单
     */
    private void isAgencyOrder() {
        HttpOnNextListener listener = new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer o) {
                // The label starts as an ordinary order and becomes an agency order when the
                // server answers 1.
                orderType.setText("普通订单");
                // For agency orders, unpaid ones lose both the action and right buttons and ones
                // awaiting shipment lose the action button; this response arrives after showOrder
                // and overrides what it set.
                if (o == 1) {
                    orderType.setText("代理订单");
                    if (myOrder.getOrderStatus() == 0){
                        remindCustomer.setVisibility(View.INVISIBLE);
                        right.setVisibility(View.GONE);
                    }else if (myOrder.getOrderStatus() == 1){
                        remindCustomer.setVisibility(View.INVISIBLE);
                    }
                }

            }
        };
        IsProxyOrderApi api = new IsProxyOrderApi(listener, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setOrderId(myOrder.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * money is a parameter rather than read from myOrder so an edited price can be shown; the
     * delivery fee still comes from myOrder.
     */
    private void showOrderPrice(double money) {
        orderMoney.setText(String.format("￥%.2f",money));
        // A delivery fee of zero is shown as a free-shipping label instead of an amount.
        if (myOrder.getPostPay() == 0){
            orderPostPay.setText("包邮");
        }else {
            orderPostPay.setText(String.format("￥%.2f",myOrder.getPostPay()));
        }
        // The total is money plus fee, so 100 and 8 display as ￥108.00.
        orderTotalMoney.setText(String.format("￥%.2f",money+myOrder.getPostPay()));
    }

    /**
     * 取消订单
     */
    private void cancleOrder(){
        HttpOnNextListener listener = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context,"订单已取消");
                // orderUpdate = 1 in preferences marks that an order changed; cancel, both price
                // edits, both payment paths and confirm-receipt write it, while the reminders do
                // not.
                PreferenceUtil.saveIntValue(context,"orderUpdate",1);
                finish();
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        CancelShopOrderApi api = new CancelShopOrderApi(listener,this);
        api.setOrderId(myOrder.getId());
        api.setSessionId(sessionId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 修改订单价格
     */
    private void modifyOrderMoney(final String number){
        HttpOnNextListener listener = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context,"订单价格已修改");
                PreferenceUtil.saveIntValue(context,"orderUpdate",1);
                // Only the displayed amounts are refreshed from the entered text; myOrder's own
                // money value is not updated.
                showOrderPrice(Double.valueOf(number));
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        UpdateOrderMoneyApi api = new UpdateOrderMoneyApi(listener,this);
        api.setOrderId(myOrder.getId());
        api.setSessionId(sessionId);
        api.setMoney(number);
        httpManager.doHttpDeal(api);
    }

    /**
     * 修改采购订单价格
     */
    private void modifyPurchaseMoney(final String number){
        // Same flow as modifyOrderMoney, sent to the purchase-order endpoint used for order type
        // 2.
        HttpOnNextListener listener = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context,"订单价格已修改");
                PreferenceUtil.saveIntValue(context,"orderUpdate",1);
                showOrderPrice(Double.valueOf(number));
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        UpdatePurchaseMoneyApi api = new UpdatePurchaseMoneyApi(listener,this);
        api.setOrderId(myOrder.getId());
        api.setSessionId(sessionId);
        api.setMoney(number);
        httpManager.doHttpDeal(api);
    }

    /**
     * 钱包付款
     */
    private void payByPurse() {
        HttpOnNextListener listener = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "支付成功");
                PreferenceUtil.saveIntValue(context,"orderUpdate", 1);
                // The stored balance is lowered by the amount charged, order money plus fee, so
                // the local user reflects the payment without a new fetch.
                UserDbManager.getInstance(context).updateMoney(userId,userInfo.getMoney() - (myOrder.getMoney() + myOrder.getPostPay()));
                finish();
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        PayShopOrderApi api = new PayShopOrderApi(listener, this);
        api.setOrderId(myOrder.getId());
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 采购订单提醒店主发货
     */
    private void alterShopSend(){
        HttpOnNextListener listener = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Only a toast on success; the screen stays open and no orderUpdate flag is
                // written.
                SCToastUtil.showToast(context, "已向卖家发送提醒信息，请您耐心等待！");
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        AlertPurchaseSendApi api = new AlertPurchaseSendApi(listener,this);
        api.setOrderId(myOrder.getId());
        api.setSessionId(sessionId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 确认收货
     */
    private void finishOrder(){
        HttpOnNextListener listener = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // No toast: setting the flag and closing the screen are the only feedback.
                PreferenceUtil.saveIntValue(context,"orderUpdate", 1);
                finish();
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        FinishShopOrderApi api = new FinishShopOrderApi(listener,this);
        api.setOrderId(myOrder.getId());
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 提醒买家及时付款
     */
    private void remindCusPay(){
        // Order types 0 and 2 use different reminder endpoints with identical handling; any other
        // type sends nothing.
        if (myOrder.getOrderType() == 0){
            HttpOnNextListener listener = new HttpOnNextListener() {
                @Override
                public void onNext(Object o) {
                    SCToastUtil.showToast(context,"短信发送成功！");
                }
            };
            HttpManager httpManager = HttpManager.getInstance();
            AlertCustomerPayApi api = new AlertCustomerPayApi(listener,this);
            api.setOrderId(myOrder.getId());
            api.setSessionId(sessionId);
            httpManager.doHttpDeal(api);
        }else if (myOrder.getOrderType() == 2){
            HttpOnNextListener listener = new HttpOnNextListener() {
                @Override
                public void onNext(Object o) {
                    SCToastUtil.showToast(context,"短信发送成功！");
                }
            };
            HttpManager httpManager = HttpManager.getInstance();
            AlertPurchasePayApi api = new AlertPurchasePayApi(listener,this);
            api.setOrderId(myOrder.getId());
            api.setSessionId(sessionId);
            httpManager.doHttpDeal(api);
        }

    }

    /**
     * 发货
     */
    private void sendProduct(){
        // Shipping is entered on ExpressageActivity, which gets the whole order and its delivery
        // type id; this screen finishes, so going back from there does not return to it.
        Intent intent = new Intent(OrderDetailsActivity.this,ExpressageActivity.class);
        intent.putExtra("myOrder",myOrder);
        intent.putExtra("deliveryTypeId",myOrder.getDeliveryTypeId());
        startActivity(intent);
        finish();
    }
}
