/*
 * Loads one prize order by the recordId passed in the intent, fills in its details and lets the
 * shop act on it according to its status. onCreate sizes the goods image and calls findRecordById,
 * whose callback stores the result in winOrderDetails and sets every label; the phone, logistics
 * and action handlers read that field afterwards. The label written to the send button decides
 * what send() does: open the shipping screen or send a reminder through the DAO. When the shipping
 * screen returns result code 3, this screen returns result code 2 and closes.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.model.WinOrderDetails;
import com.mellavo.manager.response.WinOrderDetailsResponse;
import com.mellavo.manager.utils.SCToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

@ContentView(R.layout.ac_win_order_details)
public class WinOrderDetailsActivity extends BaseActivity {

    @ViewInject(R.id.header_title)
    TextView title;

    @ViewInject(R.id.user_name)
    TextView userName;
    @ViewInject(R.id.user_phone)
    TextView userPhone;

    @ViewInject(R.id.user_addr)
    TextView userAddr;

    @ViewInject(R.id.goods_image)
    ImageView goodsImage;

    @ViewInject(R.id.goods_name)
    TextView goodsName;

    @ViewInject(R.id.total_price)
    TextView totalPrice;

    @ViewInject(R.id.order_number)
    TextView orderNumber;
    @ViewInject(R.id.remark)
    TextView remark;
    @ViewInject(R.id.q_end_time)
    TextView qEndTime;

    @ViewInject(R.id.send)
    TextView send;
    @ViewInject(R.id.order_status)
    TextView orderStatus;

    @ViewInject(R.id.delivery_name)
    TextView deliveryName;
    @ViewInject(R.id.delivery_num)
    TextView deliveryNum;
    @ViewInject(R.id.order_check)
    TextView orderCheck;

    @ViewInject(R.id.delivery_linear)
    LinearLayout deliveryLinear;

    @ViewInject(R.id.time_name)
    TextView timeName;

    /**
     * Record to show; it is 0 when the intent carries no recordId extra, and it is passed
     * unchanged to both DAO calls and to the shipping screen.
     */
    private long recordId;

    /**
     * Null until the detail request succeeds; the click handlers that read it rely on the load
     * having finished.
     */
    private WinOrderDetails winOrderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        PushAgent.getInstance(context).onAppStart();

        title.setText("订单详情");

        recordId = getIntent().getLongExtra("recordId", 0);

        // Makes the goods image square with sides of W times the factor; for W of 1080 the side
        // comes out near 230, truncated by the int cast.
        ViewGroup.LayoutParams para = goodsImage.getLayoutParams();
        para.height = (int) (W * 0.21296296296296296296296296296296f);
        para.width = (int) (W * 0.21296296296296296296296296296296f);
        goodsImage.setLayoutParams(para);

        findRecordById();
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

    @OnClick(R.id.header_back)
    void back(View view) {
        finish();
    }

    @OnClick(R.id.user_phone)
    void userPhone(View view) {
        // Ignores taps that come before the details have loaded, since the phone number comes from
        // winOrderDetails.
        if (winOrderDetails == null) {
            return;
        }
        sendTel(winOrderDetails.phone);
    }

    private void findRecordById() {
        // The progress indicator opened here is closed in the callback before msg.what is checked,
        // so it is dismissed whatever the outcome.
        startProgress(this);

        CollectionHelper.getInstance().getShopGoDao().findRecordById(shopId, sessionId, recordId, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                cancleProgress();

                // Only what == 1 is handled; any other message leaves the views at their layout
                // defaults and winOrderDetails still null.
                switch (msg.what) {
                    case 1:
                        WinOrderDetailsResponse response = (WinOrderDetailsResponse) msg.obj;
                        winOrderDetails = response.result;

                        userName.setText(winOrderDetails.name);
                        userPhone.setText(winOrderDetails.phone);
                        userAddr.setText(winOrderDetails.address);

                        // Requests the image with the substring YM0000 replaced by 240X240 in its
                        // URL.
                        WDApplication.bitmapUtils.display(goodsImage, winOrderDetails.goodsImage.replace("YM0000",  "240X240"));

                        // Prefixes the goods name with its qishu value in full-width parentheses.
                        goodsName.setText("（" + winOrderDetails.qishu + "期）" + winOrderDetails.goodsName);

                        totalPrice.setText("" + winOrderDetails.price);
                        orderNumber.setText(winOrderDetails.number);

                        // The remark is hidden first and shown only when it is non-empty, so an
                        // empty remark leaves no blank row.
                        remark.setVisibility(View.GONE);
                        if (!winOrderDetails.remark.equals("")) {
                            remark.setVisibility(View.VISIBLE);
                            remark.setText("客户备注：" + winOrderDetails.remark);
                        }

                        // Status picks the action label, the time shown and the status text: 2 and
                        // 3 show createTime, 4 shows sendTime and 5 shows receiveTime, each cut to
                        // its first 19 characters. Statuses 4 and 5 hide the action button and
                        // reveal the delivery row; any other status changes none of these views.
                        if (winOrderDetails.status == 2) {
                            // send() compares against this label; any label other than the one set
                            // for status 3 makes the button send a reminder.
                            send.setText("提醒用户填写发货信息");
                            timeName.setText("下单时间");
                            qEndTime.setText(winOrderDetails.createTime.substring(0, 19));
                            orderStatus.setText("等待用户填写收货地址");
                        } else if (winOrderDetails.status == 3) {
                            send.setText("确认发货");
                            timeName.setText("下单时间");
                            qEndTime.setText(winOrderDetails.createTime.substring(0, 19));
                            orderStatus.setText("待发货");
                        } else if (winOrderDetails.status == 4) {
                            send.setVisibility(View.GONE);

                            timeName.setText("发货时间");
                            qEndTime.setText(winOrderDetails.sendTime.substring(0, 19));
                            orderStatus.setText("待确认收货");

                            deliveryLinear.setVisibility(View.VISIBLE);
                        } else if (winOrderDetails.status == 5) {
                            send.setVisibility(View.GONE);

                            timeName.setText("收货时间");
                            qEndTime.setText(winOrderDetails.receiveTime.substring(0, 19));
                            orderStatus.setText("订单完成");

                            deliveryLinear.setVisibility(View.VISIBLE);
                        }

                        deliveryName.setText(winOrderDetails.deliveryName);
                        deliveryNum.setText(winOrderDetails.deliveryNum);
                        // A delivery number equal to the literal 当面交易 (face-to-face trade) hides
                        // the tracking link; every other number shows it underlined.
                        if (!winOrderDetails.deliveryNum.equals("当面交易")) {
                            orderCheck.setText(Html.fromHtml("<u>查看物流</u>"));
                        } else {
                            orderCheck.setVisibility(View.GONE);
                        }

                        break;
                }
            }
        });
    }

    @OnClick(R.id.order_check)
    void orderCheck(View view) {
        // Opens the in-app web view on a tracking page whose type and postid query parameters are
        // taken from deliveryCode and deliveryNum.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webTitle", "查看物流");
        intent.putExtra("webUrl",
                "http://m.kuaidi100.com/index_all.html?type=" + winOrderDetails.deliveryCode + "&postid=" + winOrderDetails.deliveryNum);
        context.startActivity(intent);
    }

    @OnClick(R.id.send)
    void send(View v) {
        // Routes on the label set by the detail callback: the status 3 label opens the shipping
        // screen with deliveryTypeId 0 and request code 3, and every other label, including the
        // layout default, calls alertSetOrderAddrss.
        if (send.getText().toString().equals("确认发货")) {
            Intent intent = new Intent(this, ExpressageActivity.class);
            intent.putExtra("deliveryTypeId", 0);
            intent.putExtra("recordId", recordId);
            startActivityForResult(intent, 3);
        } else {
            alertSetOrderAddrss();
        }
    }

    private void alertSetOrderAddrss() {
        // Sends only sessionId and recordId; on what == 1 a toast says the reminder was sent, and
        // other results show nothing here.
        CollectionHelper.getInstance().getShopGoDao().alertSetOrderAddrss(sessionId, recordId, new CallBackHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        SCToastUtil.showToast(WinOrderDetailsActivity.context, "提醒信息已发送，请等待用户填写信息");
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; a result code of 3 from any started activity makes this
        // screen report result code 2 to its caller and close.
        if (resultCode == 3) {
            setResult(2);
            finish();
        }
    }
}
