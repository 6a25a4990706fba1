/*
 * Shows one group-buy order to the shop, fetched by the orderId intent extra, and lets the shop
 * act on it. onCreate reads the extras, sizes the thumbnail and calls getTeamOrder, whose callback
 * fills every view and picks status text and buttons from the order's status. When the order has a
 * reject record, that callback chains findTeamRejectByOrderId, whose own callback then overrides
 * the status text and the red button. A shipped order also starts a countdown that rewrites the
 * reminder every second until a reload or onDestroy cancels it. Screens opened from onViewClicked
 * report back through onActivityResult, which reloads the order and sets isUpdate so that leaving
 * returns result 3.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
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
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.entry.api.FindTeamRejectByOrderIdApi;
import com.mellavo.manager.http.entry.api.GetTeamOrderApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 务必带入 拼团订单id
 */
public class TeamOrderDetailActivity extends BaseActivity {

    @Bind(R.id.order_status)
    TextView orderStatus;//订单状态 和 拼团状态
    @Bind(R.id.order_remind)
    TextView orderRemind;//订单状态提示
    @Bind(R.id.customer_name)
    TextView customerName;//收货人
    @Bind(R.id.customer_phone)
    TextView customerPhone;//收货人电话
    @Bind(R.id.customer_addr)
    TextView customerAddr;//收货人地址

    @Bind(R.id.goods_image)
    ImageView goodsImage;//商品缩略图
    @Bind(R.id.goods_name)
    TextView goodsName;//商品名称
    @Bind(R.id.goods_specs_linear)
    LinearLayout goodsSpecsLinear;
    @Bind(R.id.goods_specs)
    TextView goodsSpecs;
    @Bind(R.id.price_text)
    TextView priceText;
    @Bind(R.id.team_price)
    TextView teamPrice;//拼团单价
    @Bind(R.id.buy_sum)
    TextView buySum;//商品数量
    @Bind(R.id.pay_price)
    TextView payPrice;//实际付款

    @Bind(R.id.btn_linear)
    LinearLayout btnLinear;
    @Bind(R.id.order_number)
    TextView orderNumber;//订单编号
    @Bind(R.id.pay_service)
    TextView payService;//支付方式
    @Bind(R.id.pay_id)
    TextView payId;//交易单号
    @Bind(R.id.pay_time)
    TextView payTime;//支付时间
    @Bind(R.id.send_time_linear)
    LinearLayout sendTimeLinear;
    @Bind(R.id.send_time)
    TextView sendTime;//发货时间
    @Bind(R.id.finish_time_linear)
    LinearLayout finishTimeLinear;
    @Bind(R.id.finish_time)
    TextView finishTime;//交易完成
    @Bind(R.id.delivery_name_linear)
    LinearLayout deliveryNameLinear;
    @Bind(R.id.delivery_name)
    TextView deliveryName;//物流名称
    @Bind(R.id.delivery_num_linear)
    LinearLayout deliveryNumLinear;
    @Bind(R.id.delivery_num)
    TextView deliveryNum;//物流单号
    @Bind(R.id.remark_relative)
    RelativeLayout remarkRelative;
    @Bind(R.id.remark)
    TextView remark;//商家留言
    @Bind(R.id.red_btn)
    TextView redBtn;
    @Bind(R.id.record_btn)
    TextView recordBtn;

    private long orderId = 0;//拼团订单id
    /**
     * Last order received; null until the first getTeamOrder response arrives, and the ship branch
     * of onViewClicked reads its id.
     */
    private TeamOrder teamOrder;
    /**
     * Set only in findTeamRejectByOrderId's callback; the reject branches of the red button and
     * the record button pass it to the next screen.
     */
    private TeamOrderBack teamOrderBack;
    /**
     * From the teamBack intent extra; when nonzero, the red button's reject branches finish this
     * screen instead of opening another.
     */
    private int teamBack = 0;

    /**
     * Indexed directly by getPayService(), so pay-service codes 0, 1 and 2 show balance, Alipay
     * and WeChat payment labels.
     */
    private String[] services = {"余额支付", "支付宝支付", "微信支付"};

    /**
     * Set once any child screen returns result 1 or 3; both back paths then return result 3 to the
     * caller.
     */
    private boolean isUpdate = false;

    /**
     * Holds the auto-confirm countdown so a reload or onDestroy can cancel it before it writes to
     * the views again.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_order_detail);
        ButterKnife.bind(this);
        // Missing extras fall back to 0.
        orderId = getIntent().getLongExtra("orderId", 0);
        teamBack = getIntent().getIntExtra("teamBack", 0);
        // Makes goodsImage a square a sixth of W on each side; with W at 1080 that is 180 by 180,
        // the int cast dropping any fraction.
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        layoutParams.height = (int) (W * 0.16666667f);
        layoutParams.width = (int) (W * 0.16666667f);
        goodsImage.setLayoutParams(layoutParams);

        //将未读消息个数置零，
        PreferenceUtil.saveIntValue(context, "newTeamOrder" + shopId, 0);

        // The request is asynchronous; the views keep their layout defaults until its callback
        // runs.
        getTeamOrder();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics counts page time between this call and the matching one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from writing orderRemind after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shares its exit with the header back button: result 3 only if a child screen reported a
        // change, otherwise no result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这里重写返回键
            if (isUpdate) {
                setResult(3);
            }
            finish();
            return true;
        }
        // Other keys return false, so they are neither consumed here nor passed to
        // super.onKeyDown.
        return false;
    }

    /**
     * 获取拼团订单
     */
    private void getTeamOrder() {
        // onNext rebuilds the whole screen from each response, so calling getTeamOrder again after
        // a child screen returns fully refreshes the view.
        GetTeamOrderApi api = new GetTeamOrderApi(new HttpOnNextListener<TeamOrder>() {
            @Override
            public void onNext(TeamOrder o) {
                teamOrder = o;
                // A reload drops any running countdown first; otherwise two timers would write to
                // orderRemind.
                if (timer != null) {
                    timer.cancel();
                }
                // Every status-dependent panel is hidden first so each case only turns on what it
                // needs; without this, panels from an earlier status would stay visible after a
                // refresh.
                btnLinear.setVisibility(View.GONE);//底部按钮先隐藏

                sendTimeLinear.setVisibility(View.GONE);//发货时间先隐藏
                finishTimeLinear.setVisibility(View.GONE);//完成时间先隐藏
                deliveryNameLinear.setVisibility(View.GONE);
                deliveryNumLinear.setVisibility(View.GONE);

                // Statuses other than 1, 2, 3, 4 and 100 match no case and leave both status texts
                // as they were.
                switch (teamOrder.getStatus()) {
                    case 1:
                        orderStatus.setText("买家已支付款项，但组团还在进行！");
                        orderRemind.setText("组团成功后才可发货！");
                        break;
                    case 2:
                        // Type 0 is the single-purchase order, as the price label below shows, so
                        // it gets no group-success wording.
                        if (teamOrder.getType() == 0) {
                            orderStatus.setText("买家已支付款项！");
                        } else {
                            orderStatus.setText("买家已支付款项，组团成成功！");
                        }
                        orderRemind.setText("请您尽快发货！");
                        btnLinear.setVisibility(View.VISIBLE);
                        // onViewClicked chooses the ship action by comparing against this exact
                        // text, so the label and that check must change together.
                        redBtn.setText("确认发货");
                        break;
                    case 3:
                        orderStatus.setText("商家已发货");
                        sendTimeLinear.setVisibility(View.VISIBLE);

                        deliveryNameLinear.setVisibility(View.VISIBLE);
                        deliveryNumLinear.setVisibility(View.VISIBLE);

                        // Starts the seven-day auto-confirm countdown from the send time; its
                        // ticks supply this case's reminder text.
                        countDownTimer();

                        break;
                    case 4:
                        orderStatus.setText("交易完成");
                        orderRemind.setText("商品已被确认");
                        sendTimeLinear.setVisibility(View.VISIBLE);
                        finishTimeLinear.setVisibility(View.VISIBLE);
                        deliveryNameLinear.setVisibility(View.VISIBLE);
                        deliveryNumLinear.setVisibility(View.VISIBLE);
                        break;
                    case 100:
                        orderStatus.setText("退款成功");
                        orderRemind.setText("组团失败，支付款已自动退回");
                        break;
                }

                // The reject lookup is a second asynchronous call; its callback lands after this
                // one and overrides the orderStatus, orderRemind and bottom buttons set above.
                if (teamOrder.getHasReject() == 1) {
                    recordBtn.setVisibility(View.VISIBLE);
                    findTeamRejectByOrderId();
                }

                customerName.setText(teamOrder.getCustomerName());
                customerPhone.setText(teamOrder.getCustomerPhone());
                customerAddr.setText(teamOrder.getCustomerAddr());
                // The YM0000 token in the image URL is replaced with 430X430 before loading; the
                // empty drawable shows while loading and on failure.
                Glide.with(TeamOrderDetailActivity.this).load(teamOrder.getGoodsImage().replace("YM0000", "430X430"))
                        .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty)
                        .centerCrop()
                        .into(goodsImage);
                goodsName.setText(teamOrder.getGoodsName());
                goodsSpecsLinear.setVisibility(View.GONE);
                // The specs row is shown only for a non-empty spec string.
                if (teamOrder.getSpecs().length() != 0) {//有规格
                    goodsSpecsLinear.setVisibility(View.VISIBLE);
                }
                goodsSpecs.setText(teamOrder.getSpecs());
                if (teamOrder.getType() == 0) {//独购价
                    priceText.setText("单独购买价：");
                } else if (teamOrder.getType() == 1) {
                    priceText.setText("人数团购买价：");
                } else {
                    priceText.setText("返利团购买价：");
                }
                // Both prices use two decimals, so a price of 12.5 shows as 12.50, and the paid
                // amount as 12.50元.
                teamPrice.setText(String.format("%.2f", teamOrder.getSinglePrice()));
                buySum.setText("X" + teamOrder.getQuantity());
                payPrice.setText(String.format("%.2f元", teamOrder.getPrice()));
                // A remark of only whitespace counts as empty and hides the remark panel.
                remarkRelative.setVisibility(teamOrder.getRemark().trim().length() != 0 ? View.VISIBLE : View.GONE);
                remark.setText(teamOrder.getRemark().trim());
                orderNumber.setText(teamOrder.getNumber());
                payService.setText(services[teamOrder.getPayService()]);//支付方式
                payId.setText(teamOrder.getPayId());
                // Keeps the first 19 characters, the yyyy-MM-dd HH:mm:ss part that toMillis can
                // parse; the send and finish times do the same but stay blank when empty.
                payTime.setText(teamOrder.getPayTime().substring(0, 19));//支付时间
                sendTime.setText(teamOrder.getSendTime().equals("") ? "" : teamOrder.getSendTime().substring(0, 19));//发货时间
                finishTime.setText(teamOrder.getFinishTime().equals("") ? "" : teamOrder.getFinishTime().substring(0, 19));//确认时间
                deliveryName.setText(teamOrder.getDeliveryName().equals("") ? "" : teamOrder.getDeliveryName());
                deliveryNum.setText(teamOrder.getDeliveryNum().equals("") ? "" : teamOrder.getDeliveryNum());
            }
        }, this);
        // Sends the shop and session ids from the base activity along with the orderId extra.
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setId(orderId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void countDownTimer() {
        //从发货时间开始，如果7天内未确认收货，系统自动确认收货。
        long time = 1000 * 60 * 60 * 24L;
        // Duration is send time plus seven days minus now, all in ms: an order sent three days ago
        // gets 345,600,000 ms with a tick each second; once seven days have passed the value is
        // not positive and CountDownTimer calls onFinish at once.
        timer = new CountDownTimer((toMillis(teamOrder.getSendTime().substring(0, 19)) + time * 7) - toMillis(getCurrentTime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 388,800,000 ms gives 4 days and 12 hours.
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                // Minutes and seconds are truncated away, so the text changes only once an hour
                // although ticks come every second.
                long hours = (millisUntilFinished - days * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                // Under one day the day count is left out of the reminder.
                if (days == 0) {
                    orderRemind.setText("还剩" + hours + "时自动确认收货");
                } else {
                    orderRemind.setText("还剩" + days + "天" + hours + "时自动确认收货");
                }
            }

            @Override
            public void onFinish() {
                orderRemind.setText("订单已自动确认收货");
            }
        };
        timer.start();
    }

    private String getCurrentTime() {
        Date date = new Date();
        // Uses the same pattern as toMillis(), so its result can be parsed and subtracted from the
        // send time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private long toMillis(String time) {
        // Both this parse and getCurrentTime use the device's default time zone, so the zone
        // cancels out in the difference taken in countDownTimer.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 根据订单id获取此订单的退款、退货信息
     */
    private void findTeamRejectByOrderId() {
        // Queried by the order's own orderId; the response replaces the status area with the
        // reject state.
        FindTeamRejectByOrderIdApi api = new FindTeamRejectByOrderIdApi(new HttpOnNextListener<TeamOrderBack>() {
            @Override
            public void onNext(TeamOrderBack b) {
                teamOrderBack = b;
                orderStatus.setText("退货/退款申请中");
                // Bottom buttons are shown but the red button is hidden, and only reject statuses
                // 0, 1 and 4 bring it back with a label.
                btnLinear.setVisibility(View.VISIBLE);
                redBtn.setVisibility(View.GONE);

                if (teamOrderBack.getStatus() == 0) {
                    orderRemind.setText("买家提交新的退货/退款申请");
                    redBtn.setVisibility(View.VISIBLE);
                    redBtn.setText("退货订单");
                } else if (teamOrderBack.getStatus() == 1) {
                    orderRemind.setText("买家重新提交退货申请");
                    redBtn.setVisibility(View.VISIBLE);
                    redBtn.setText("退货订单");
                } else if (teamOrderBack.getStatus() == 2) {
                    orderRemind.setText("卖家退回退货申请");
                } else if (teamOrderBack.getStatus() == 3) {
                    orderRemind.setText("卖家同意退货申请，等待买家退货");
                } else if (teamOrderBack.getStatus() == 4) {
                    orderRemind.setText("买家发货已发货");
                    redBtn.setVisibility(View.VISIBLE);
                    redBtn.setText("退货物流");
                } else if (teamOrderBack.getStatus() == 100) {
                    orderRemind.setText("完成退货");
                } else if (teamOrderBack.getStatus() == -1) {
                    orderRemind.setText("取消退货");
                }
                // The send-time panel is forced visible whatever status the order itself had.
                sendTimeLinear.setVisibility(View.VISIBLE);//发货时间 显示
            }
        }, this);
        api.setOrderId(orderId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 1 and 3 from any child screen trigger the same reload; any other code, such
        // as a screen closed without a result, leaves the page as is.
        if (resultCode == 1) {
            isUpdate = true;
            getTeamOrder();

        } else if (resultCode == 3) {
            isUpdate = true;
            getTeamOrder();
        }
    }

    @OnClick({R.id.red_btn, R.id.record_btn, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.red_btn:
                // The branch is chosen by the button's current label: only order status 2 without
                // a reject override leaves the ship text, so every other label means a reject flow
                // that uses teamOrderBack.
                if (redBtn.getText().toString().equals("确认发货")) {
                    Intent expressageIntent = new Intent(context, ExpressageActivity.class);
                    expressageIntent.putExtra("orderId", teamOrder.getId());
                    // Request code 2 is passed, but onActivityResult ignores request codes and
                    // acts only on the result code.
                    startActivityForResult(expressageIntent, 2);
                } else {
                    // Reject status 4, where the buyer has shipped the return, opens the
                    // return-shipping screen; the other labelled states, 0 and 1, open the reject
                    // detail screen.
                    if (teamOrderBack.getStatus() == 4) {
                        if (teamBack == 0) {
                            Intent teamBackIntent = new Intent(context, TeamOrderBackExpressageActivity.class);
                            teamBackIntent.putExtra("teamOrderBack", teamOrderBack);
                            startActivityForResult(teamBackIntent, 2);
                        } else {
                            finish();
                        }
                    } else {
                        if (teamBack == 0) {
                            Intent teamBackIntent = new Intent(context, TeamOrderBackDetailActivity.class);
                            teamBackIntent.putExtra("teamOrderBack", teamOrderBack);
                            startActivityForResult(teamBackIntent, 2);
                        } else {
                            finish();
                        }
                    }

                }
                break;
            case R.id.record_btn://查看退款记录
                // Started without asking for a result, so coming back from the record screen does
                // not reload the order.
                Intent teamBackIntent = new Intent(context, TeamOrderBackRecordActivity.class);
                teamBackIntent.putExtra("teamOrderBack", teamOrderBack);
                startActivity(teamBackIntent);
                break;
            case R.id.header_back:
                // Same exit rule as the hardware back key in onKeyDown.
                if (isUpdate) {
                    setResult(3);
                }
                finish();
                break;
        }
    }
}
