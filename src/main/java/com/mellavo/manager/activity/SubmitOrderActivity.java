/*
 * Lets a user confirm and place an order for products from a cart or a single product. onCreate
 * reads the cart, product, discount rate and saved recipient details from the intent, lists the
 * products and sums their prices. It then either fetches the shop's delivery options or, when a
 * product ships free, shows the discounted total directly. The delivery response and the delivery
 * picker both update the shared deliveryTypeId, deliveryPrice and totalPay fields. Submit
 * validates the recipient fields, turns the products into a JSON array and sends them with the
 * totals; on success the order details screen opens and the cart is cleared.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.SubmitOrderAdatper;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.CarDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.CarBean;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.PurchaseOrder;
import com.mellavo.manager.http.entry.api.AddShopOrderApi;
import com.mellavo.manager.http.entry.api.ShopDeliveryListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.StringListPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity {

    private ProductItem productItem;
    private CarBean carBean;
    /**
     * Discount rate as a percentage of the full price, defaulting to 100 when the intent carries
     * none; 85 means the buyer pays 85 percent.
     */
    private double rebate;
    private SubmitOrderAdatper adapter;
    private List<ProductItem> productItems = new ArrayList<>();
    private int postFree = 0;//要不要配送费，0：要，1：不要
    private double totalPrice = 0;//产品总价
    /**
     * Amount shown to pay. In the delivery branch it already includes the discount and the
     * delivery fee. In the free-shipping branch it holds the undiscounted total, and the discount
     * is applied only when formatting.
     */
    private double totalPay = 0;
    private long shopId = 0;//上架的商家id
    private String orderUserName = "";
    private String orderUserPhone = "";
    private String orderUserAddr = "";
    private String orderMark = "";//订单备注

    private List<DeliveryType> deliveryTypes = new ArrayList<>();
    /**
     * Delivery company names in the same order as deliveryTypes, so one picker position indexes
     * both; filled only when the delivery list response arrives.
     */
    private String[] postNames;
    private long deliveryTypeId = 0L;//配送方式id
    private double deliveryPrice = 0;// 配送方式的费用

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.user_name)
    EditText userName;
    @Bind(R.id.user_phone)
    EditText userPhone;
    @Bind(R.id.user_addr)
    EditText userAddr;
    @Bind(R.id.product_list)
    MyListView productList;
    @Bind(R.id.delivery_linear)
    LinearLayout deliveryLinear;
    @Bind(R.id.post_free_text)
    TextView postFreeText;
    @Bind(R.id.pay_money)
    TextView payMoney;
    @Bind(R.id.order_mark)
    EditText orderMarkET;
    @Bind(R.id.rebate_text)
    TextView rebateText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_submit_order);
        ButterKnife.bind(this);
        title.setText("提交订单");

        carBean = (CarBean) getIntent().getSerializableExtra("carBean");
        productItem = (ProductItem) getIntent().getSerializableExtra("productItem");
        rebate = getIntent().getDoubleExtra("rebate", 100.0);

        orderUserName = getIntent().getStringExtra("orderUserName");
        orderUserPhone = getIntent().getStringExtra("orderUserPhone");
        orderUserAddr = getIntent().getStringExtra("orderUserAddr");
        orderMark = getIntent().getStringExtra("orderMark");


        // The label divides the rate by ten. The default 100 gives 10.0 and shows the no-discount
        // text, while 85 gives 8.5, which is formatted with one decimal before the discount
        // suffix.
        if (rebate / 10 == 10.0) {
            rebateText.setText("无优惠");
        } else {
            rebateText.setText(String.format("%.1f折优惠", rebate / 10));
        }

        if (carBean != null) {
            productItems.addAll(carBean.getProductItems());
            shopId = carBean.getShopId();
            shopName.setText(carBean.getShopName());
        }

        // When both a cart and a single product are passed, the product is appended to the cart
        // items and its shop id and name replace the cart's.
        if (productItem != null) {
            productItems.add(productItem);
            shopId = productItem.getShopId();
            shopName.setText(productItem.getShopName());
        }

        adapter = new SubmitOrderAdatper(this);
        adapter.setListData(productItems);
        productList.setAdapter(adapter);

        //是否需要配送费
        for (ProductItem item : productItems) {
            // One free-shipping product is enough to skip delivery selection for the whole order.
            if (item.getPostFree() == 1) {
                postFree = 1;
            }
            totalPrice += item.getTotalPrice();
        }

        // Example: items priced 120 and 80 make totalPrice 200. In the delivery branch the fee and
        // payment appear only after getPurDelivery's response. In the free branch with rebate 90,
        // 200 × 0.9 shows as ￥180.00.
        if (postFree == 0) {
            deliveryLinear.setVisibility(View.VISIBLE);
            getPurDelivery();
        } else {
            totalPay = totalPrice;
            payMoney.setText(String.format("￥%.2f", totalPay * (rebate / 100)));
        }

        // The recipient inputs are prefilled only when a name was passed; phone, address and note
        // are copied along with it.
        if (!orderUserName.isEmpty()) {
            userName.setText(orderUserName);
            userPhone.setText(orderUserPhone);
            userAddr.setText(orderUserAddr);
            orderMarkET.setText(orderMark);
        }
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
     * 获取上架商品所在商家的配送列表
     */
    private void getPurDelivery() {

        ShopDeliveryListApi api = new ShopDeliveryListApi(new HttpOnNextListener<List<DeliveryType>>() {
            @Override
            public void onNext(List<DeliveryType> list) {
                deliveryTypes.addAll(list);
                postNames = new String[deliveryTypes.size()];
                for (int i = 0; i < postNames.length; i++) {
                    postNames[i] = deliveryTypes.get(i).getDeliveryCorp().getName();
                }

                // The first delivery type becomes the default choice. With an empty list,
                // deliveryTypeId and deliveryPrice stay 0 and the total is the discounted product
                // price alone.
                if (!deliveryTypes.isEmpty()) {
                    deliveryTypeId = deliveryTypes.get(0).getId();
                    deliveryPrice = deliveryTypes.get(0).getPrice();
                    postFreeText.setText(deliveryTypes.get(0).getDeliveryCorp().getName()
                            + String.format("：￥%.2f", deliveryPrice));
                }
                // The discount applies to products only, not to the fee: totalPrice 200, rebate 90
                // and fee 12 give 180 + 12 = ￥192.00.
                totalPay = totalPrice * (rebate / 100) + deliveryPrice;
                payMoney.setText(String.format("￥%.2f", totalPay));
            }
        }, this);
        // shopId must already be set from the cart or product, which onCreate does before calling
        // this method.
        api.setShopId(shopId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 提交订单
     */
    private void submitOrder(String content) {
        AddShopOrderApi api = new AddShopOrderApi(new HttpOnNextListener<PurchaseOrder>() {
            @Override
            public void onNext(PurchaseOrder purchaseOrder) {
                SCToastUtil.showToast(context, "下单成功");
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("myOrder", purchaseOrder.getMyOrder());
                intent.putExtra("orderTag", 3);
                startActivity(intent);
                // When a cart was ordered, its entries for this shop and user are deleted only
                // after the server confirms the order.
                if (carBean != null) {
                    CarDbManager.getInstance(context).deleteCar(shopId, userId);
                }
                finish();
            }
        }, this);
        // The ordering shop comes from the stored "newShopId" preference, while upShopId carries
        // the shop whose products are listed.
        api.setShopId(PreferenceUtil.readLongValue(context, "newShopId"));
        api.setSessionId(sessionId);
        // The request carries the undiscounted product total and the delivery fee as separate
        // values, not totalPay.
        api.setMoney(totalPrice);
        api.setPostPay(deliveryPrice);
        api.setDeliveryTypeId(deliveryTypeId);
        api.setUserName(userName.getText().toString());
        api.setUserPhone(userPhone.getText().toString());
        api.setUserAddr(userAddr.getText().toString());
        api.setUpShopId(shopId);
        api.setContent(content);
        api.setMark(orderMarkET.getText().toString());
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back, R.id.submit_order, R.id.delivery_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.submit_order:
                // Checks run in order and stop at the first failure, so only one toast appears:
                // empty name, empty phone, phone not matching the application's phone pattern,
                // then empty address.
                if (userName.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请填写收件人姓名");
                } else if (userPhone.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请填写收件人联系电话");
                } else if (!userPhone.getText().toString().matches(WDApplication.PHONE_NUMBER_REG)) {
                    SCToastUtil.showToast(context, "收件人联系电话请填写手机号，方便买家联系您！");
                } else if (userAddr.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请填写收件人收货地址");
                } else {
                    //商品参数
                    JSONArray array = new JSONArray();
                    for (ProductItem item : productItems) {
                        JSONObject object = new JSONObject();
                        // A JSONException on any put skips that product entirely, because
                        // array.put sits inside the same try block.
                        try {
                            object.put("id", item.getId());
                            object.put("goodId", item.getGoodsId());
                            object.put("carCount", item.getBuyNum());//购买数量
                            object.put("footTypeId", item.getFootTypeId());
                            object.put("introduce", "");
                            object.put("specVal", item.getSpecVal());
                            object.put("name", item.getName());
                            object.put("footTypeName", item.getFootTypeName());
                            object.put("image", item.getImage());
                            object.put("count", item.getCount());
                            object.put("price", item.getGoodsPrice());
                            object.put("enable", 1);
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The JSON text goes in the request's content field; introduce is always sent
                    // empty and enable is always 1.
                    submitOrder(array.toString());
                }
                break;
            case R.id.delivery_linear:
                // The picker lists postNames starting at position 0, and the chosen position
                // indexes deliveryTypes, since both share the same order.
                new StringListPW(this, view, postNames, 0, new StringListPW.CallBack() {
                    @Override
                    public void back(int position, String text) {
                        deliveryTypeId = deliveryTypes.get(position).getId();
                        deliveryPrice = deliveryTypes.get(position).getPrice();
                        postFreeText.setText(deliveryTypes.get(position).getDeliveryCorp().getName()
                                + String.format("：￥%.2f", deliveryPrice));
                        // This is the same formula as in the delivery response, so changing the
                        // carrier only swaps the fee added to the discounted product total.
                        totalPay = totalPrice * (rebate / 100) + deliveryPrice;
                        payMoney.setText(String.format("￥%.2f", totalPay));
                    }
                });
                break;
        }
    }
}
