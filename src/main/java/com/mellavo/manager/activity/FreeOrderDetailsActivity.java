/*
 * Shows the details of one order fetched from the server by id and lets the user close the screen.
 * onCreate inflates the layout, binds the views, reads orderId from the launching Intent, sizes
 * the product image and starts the request; the listener passed to GetFreeOrderApi then copies
 * each part of the returned FreeOrder into the bound views. orderId must be read before
 * getFreeOrder runs, since the request is built from it, and the views must be bound before the
 * response arrives. Page analytics are reported through MobclickAgent on resume and pause.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FreeOrder;
import com.mellavo.manager.http.entry.api.GetFreeOrderApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Takes W, shopId and sessionId from BaseActivity; the fields annotated with Bind are
 * package-visible because the generated binder writes them directly.
 */
public class FreeOrderDetailsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;

    @Bind(R.id.status_text)
    TextView statusText;
    @Bind(R.id.addr_name)
    TextView addrName;
    @Bind(R.id.addr_phone)
    TextView addrPhone;
    @Bind(R.id.addr_address)
    TextView addrAddress;
    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.goods_buy_spec)
    TextView goodsBuySpec;
    @Bind(R.id.goods_buy_num)
    TextView goodsBuyNum;
    @Bind(R.id.goods_pay_money)
    TextView goodsPayMoney;
    @Bind(R.id.total_num)
    TextView totalNum;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.order_remark)
    TextView orderRemark;
    @Bind(R.id.shop_stamp_relative)
    RelativeLayout shopStampRelative;
    @Bind(R.id.stamp_price)
    TextView stampPrice;

    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_pay_id)
    TextView orderPayId;
    @Bind(R.id.order_create_time)
    TextView orderCreateTime;
    @Bind(R.id.order_pay_time)
    TextView orderPayTime;
    @Bind(R.id.order_send_time)
    TextView orderSendTime;
    @Bind(R.id.order_finish_time)
    TextView orderFinishTime;
    @Bind(R.id.delivery_name)
    TextView deliveryName;
    @Bind(R.id.delivery_num)
    TextView deliveryNum;

    @Bind(R.id.order_status_linear)
    LinearLayout orderStatusLinear;
    @Bind(R.id.order_info_linear)
    LinearLayout orderInfoLinear;
    @Bind(R.id.order_delivery_linear)
    LinearLayout orderDeliveryLinear;

    /**
     * Last order received by onNext; it is null until the response arrives and is read only inside
     * that callback.
     */
    private FreeOrder freeOrder;

    /**
     * Id of the order to show; it stays 0 if the Intent carries no orderId extra, and that 0 is
     * then sent with the request.
     */
    private long orderId;

    public FreeOrderDetailsActivity() {
        this.orderId = 0L;
    }

    /**
     * Order matters here: setContentView must come before ButterKnife.bind, which needs the
     * inflated views, and binding must come before title and goodsImage are touched.
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_free_order_details);
        ButterKnife.bind(this);
        this.title.setText("\u8ba2\u5355\u8be6\u60c5");
        // Read before getFreeOrder so the request carries the caller's order id.
        this.orderId = this.getIntent().getLongExtra("orderId", 0L);
        final ViewGroup.LayoutParams layoutParams = this.goodsImage.getLayoutParams();
        // The image becomes a square whose side is W times 0.18518518, cast to int, which drops
        // any fraction; for W of 540 that is close to 100 pixels.
        layoutParams.height = (int)(W * 0.18518518f);
        layoutParams.width = (int)(W * 0.18518518f);
        this.goodsImage.setLayoutParams(layoutParams);
        // Both sections are shown before data arrives, so they appear with whatever the layout
        // holds until onNext fills them.
        this.orderStatusLinear.setVisibility(View.VISIBLE);
        this.orderInfoLinear.setVisibility(View.VISIBLE);
        // Starts the request last, after orderId is set and every view is bound, because the
        // callback writes into those views.
        this.getFreeOrder();
    }

    /**
     * Each MobclickAgent.onResume here pairs with the MobclickAgent.onPause in onPause, so the
     * analytics library sees when this page is shown and left.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the request, fills in the shop, session and order ids, and hands it to the shared
     * HttpManager; the result comes back only through the onNext listener, which performs all of
     * the view updates.
     */
    private void getFreeOrder() {
        final GetFreeOrderApi getFreeOrderApi = new GetFreeOrderApi(new HttpOnNextListener<FreeOrder>() {
            @Override
            public void onNext(final FreeOrder freeOrder) {
                // Storing the order first lets every following line read it through the field.
                FreeOrderDetailsActivity.this.freeOrder = freeOrder;
                // The order's status code is turned into display text by a lookup in
                // GlobalConfig.statusMap instead of being shown directly.
                FreeOrderDetailsActivity.this.statusText.setText(GlobalConfig.statusMap.get(FreeOrderDetailsActivity.this.freeOrder.getStatus()));
                FreeOrderDetailsActivity.this.addrName.setText(FreeOrderDetailsActivity.this.freeOrder.getCustomerName());
                FreeOrderDetailsActivity.this.addrPhone.setText(FreeOrderDetailsActivity.this.freeOrder.getCustomerPhone());
                FreeOrderDetailsActivity.this.addrAddress.setText(FreeOrderDetailsActivity.this.freeOrder.getCustomerAddr());
                // The image URL has its YM0000 token replaced by 430X430 before loading; ic_empty
                // is shown while loading and if loading fails, and centerCrop fills the square
                // sized in onCreate.
                Glide.with(FreeOrderDetailsActivity.this).load(FreeOrderDetailsActivity.this.freeOrder.getGoodsImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(FreeOrderDetailsActivity.this.goodsImage);
                FreeOrderDetailsActivity.this.goodsName.setText(FreeOrderDetailsActivity.this.freeOrder.getGoodsName());
                // This getter and the other string getters used with isEmpty or substring must not
                // return null.
                FreeOrderDetailsActivity.this.goodsBuySpec.setVisibility(FreeOrderDetailsActivity.this.freeOrder.getSpec().isEmpty() ? View.GONE : View.VISIBLE);
                FreeOrderDetailsActivity.this.goodsBuySpec.setText("\u89c4\u683c\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getSpec());
                // Quantity appears twice: here after an X prefix, and below inside the total count
                // line.
                FreeOrderDetailsActivity.this.goodsBuyNum.setText("X " + FreeOrderDetailsActivity.this.freeOrder.getQuantity());
                FreeOrderDetailsActivity.this.goodsPayMoney.setText(String.format("\uffe5%.1f", FreeOrderDetailsActivity.this.freeOrder.getOrderPrice()));
                FreeOrderDetailsActivity.this.totalNum.setText(String.format("\u5171%d\u4ef6\u5546\u54c1", FreeOrderDetailsActivity.this.freeOrder.getQuantity()));
                // The total is the order price less the card money, formatted to one decimal; for
                // 59.9 and 10.0 it shows 49.9 after the currency sign.
                FreeOrderDetailsActivity.this.totalPrice.setText(String.format("\uffe5%.1f", FreeOrderDetailsActivity.this.freeOrder.getOrderPrice() - FreeOrderDetailsActivity.this.freeOrder.getCardMoney()));
                // The card-money row is only ever made visible here, never hidden, so when card
                // money is zero it keeps the visibility it has in the layout. Unlike the total,
                // its amount is joined as a plain double, so 10 shows as 10.0 and a long fraction
                // is not rounded.
                if (FreeOrderDetailsActivity.this.freeOrder.getCardMoney() != 0.0) {
                    FreeOrderDetailsActivity.this.shopStampRelative.setVisibility(View.VISIBLE);
                    FreeOrderDetailsActivity.this.stampPrice.setText("-\uffe5" + FreeOrderDetailsActivity.this.freeOrder.getCardMoney());
                }
                FreeOrderDetailsActivity.this.orderRemark.setText(FreeOrderDetailsActivity.this.freeOrder.getRemark());
                FreeOrderDetailsActivity.this.orderNumber.setText("\u8ba2\u5355\u7f16\u53f7\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getNumber());
                // The pay id, the three later timestamps and the delivery section share one rule:
                // an empty string hides the view, any other value shows it.
                FreeOrderDetailsActivity.this.orderPayId.setVisibility(FreeOrderDetailsActivity.this.freeOrder.getPayId().isEmpty() ? View.GONE : View.VISIBLE);
                FreeOrderDetailsActivity.this.orderPayId.setText("\u4ea4\u6613\u53f7\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getPayId());
                // Only the first 19 characters of each timestamp are shown, so each timestamp
                // string that reaches a substring call must be at least that long or substring
                // throws StringIndexOutOfBoundsException; the creation time is cut without an
                // emptiness check, so it must always be present.
                FreeOrderDetailsActivity.this.orderCreateTime.setText("\u521b\u5efa\u65f6\u95f4\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getCreateTime().substring(0, 19));
                // Hidden first and shown again only when a pay time exists, so the row's state
                // depends on this order alone and not on the layout's default.
                FreeOrderDetailsActivity.this.orderPayTime.setVisibility(View.GONE);
                if (!FreeOrderDetailsActivity.this.freeOrder.getPayTime().isEmpty()) {
                    FreeOrderDetailsActivity.this.orderPayTime.setVisibility(View.VISIBLE);
                    FreeOrderDetailsActivity.this.orderPayTime.setText("\u4ed8\u6b3e\u65f6\u95f4\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getPayTime().substring(0, 19));
                }
                FreeOrderDetailsActivity.this.orderSendTime.setVisibility(View.GONE);
                if (!FreeOrderDetailsActivity.this.freeOrder.getSendTime().isEmpty()) {
                    FreeOrderDetailsActivity.this.orderSendTime.setVisibility(View.VISIBLE);
                    FreeOrderDetailsActivity.this.orderSendTime.setText("\u53d1\u8d27\u65f6\u95f4\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getSendTime().substring(0, 19));
                }
                FreeOrderDetailsActivity.this.orderFinishTime.setVisibility(View.GONE);
                if (!FreeOrderDetailsActivity.this.freeOrder.getFinishTime().isEmpty()) {
                    FreeOrderDetailsActivity.this.orderFinishTime.setVisibility(View.VISIBLE);
                    FreeOrderDetailsActivity.this.orderFinishTime.setText("\u6536\u8d27\u65f6\u95f4\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getFinishTime().substring(0, 19));
                }
                // The whole delivery section's visibility depends on the delivery number alone;
                // the company name is set either way.
                FreeOrderDetailsActivity.this.orderDeliveryLinear.setVisibility(FreeOrderDetailsActivity.this.freeOrder.getDeliveryNum().isEmpty() ? View.GONE : View.VISIBLE);
                FreeOrderDetailsActivity.this.deliveryName.setText("\u7269\u6d41\u516c\u53f8\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getDeliveryName());
                FreeOrderDetailsActivity.this.deliveryNum.setText("\u7269\u6d41\u5355\u53f7\uff1a" + FreeOrderDetailsActivity.this.freeOrder.getDeliveryNum());
            }
        }, this);
        // shopId and sessionId are static values reached through this class and are sent together
        // with orderId.
        getFreeOrderApi.setShopId(FreeOrderDetailsActivity.shopId);
        getFreeOrderApi.setSessionId(FreeOrderDetailsActivity.sessionId);
        getFreeOrderApi.setOrderId(this.orderId);
        // The request is sent through the shared HttpManager instance; the views change only when
        // onNext is called.
        HttpManager.getInstance().doHttpDeal(getFreeOrderApi);
    }

    /**
     * Bound to the header's back button by the generated binder, which debounces taps; finish
     * closes this screen.
     */
    @OnClick({R.id.header_back})
    public void onViewClicked() {
        this.finish();
    }
}
