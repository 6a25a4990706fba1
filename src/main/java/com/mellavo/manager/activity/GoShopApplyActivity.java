/*
 * Shows the merchant's one-yuan treasure-hunt entry screen. On creation it requests the merchant's
 * existing shop and the list of packages for sale, and the shop response decides whether the join
 * button means buy or renew and whether an expiry prompt appears. Choosing a package in the popup
 * compares its price with the wallet balance loaded from the local user database in onResume, then
 * either prompts a recharge or calls joinGoshop. A successful purchase deducts the price from the
 * stored balance and fetches the shop again, which refreshes the buttons and the expiry check.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.model.GoShop;
import com.mellavo.manager.model.MarketType;
import com.mellavo.manager.response.GoShopResponse;
import com.mellavo.manager.response.MarketTypeResponse;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.GoRulePW;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.TextViewPW;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

//一元夺宝 - 商家点击一元夺宝 展示的页面
@ContentView(R.layout.ac_goshop_apply)
public class GoShopApplyActivity extends BaseActivity {
    @ViewInject(R.id.top_banner)
    ImageView topBanner;
    @ViewInject(R.id.my_go_shop)
    TextView myGoShop;
    @ViewInject(R.id.create_go_shop_app)
    TextView createGoShopApp;
    @ViewInject(R.id.join_go_shop)
    TextView joinGoShop;
    @ViewInject(R.id.header_title)
    TextView title;

    /**
     * Filled by getGoshopTypeList. The popups index into it by the position the user picked, so
     * that order must match the list passed to GoShopPW.fromModel.
     */
    private List<MarketType> marketTypes = new ArrayList<>();
    /**
     * Stays null until the shop request succeeds. Null means the merchant has no shop yet, which
     * drives the buy-versus-renew wording and the success toast.
     */
    private GoShop goShop;
    private UserInfo userInfo;
    /**
     * Kept in a field because the balance is deducted later, in joinGoshop's success handler,
     * after the chosen package is out of scope.
     */
    private double payMoney = 0.0; //每次点击购买/续费 支付的金额
    //时间format
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        PushAgent.getInstance(context).onAppStart();

        title.setText("一元夺宝");
        //布局宽高
        ViewGroup.LayoutParams para;
        para = topBanner.getLayoutParams();
        // Height and width come from the same base value, so the banner keeps a fixed aspect ratio
        // on every screen size.
        para.height = (int) (W * 1.0101852f);
        para.width = (int) (W * 1.0f);
        topBanner.setLayoutParams(para);

        // The two requests run independently, and nothing here orders their responses.
        getGoshop();
        getGoshopTypeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reread from the local user database on every resume, so the popups check against the
        // balance stored when the screen last came to the front.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.header_left)
    void back(View v) {
        finish();
    }

    //根据商家id查看商家夺宝商铺
    private void getGoshop() {
        CollectionHelper.getInstance().getShopGoDao().getGoshop(shopId, sessionId, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what == 1 is handled. Any other result leaves the screen as it was.
                switch (msg.what) {
                    case 1:
                        GoShopResponse response = (GoShopResponse) msg.obj;
                        goShop = response.result;

                        // The flag is written under the isDue key and read back just below, so it
                        // is also available to any code reading that key.
                        PreferenceUtil.saveIntValue(context, "isDue", goShop.isDue);

                        myGoShop.setVisibility(View.VISIBLE);
                        createGoShopApp.setVisibility(View.VISIBLE);
                        // Having a shop reveals the two management buttons and turns the join
                        // button into a renewal button.
                        joinGoShop.setText("我要续费");

                        //如果过期,提示续费
                        if (PreferenceUtil.readIntValue(context, "isDue") == 1) {
                            //你的一元夺宝过期
                            new TextViewPW(GoShopApplyActivity.this, title, "一元购续费", "您的一元夺宝已过期，续费后方可继续参与活动", new TextViewPW.CallBack() {
                                @Override
                                public void back() {
                                    //选择套餐 续费
                                    new GoShopPW(GoShopApplyActivity.this, title, "续费", 0, GoShopPW.fromModel(marketTypes), new GoShopPW.CallBack() {
                                        @Override
                                        public void back(int position) {
                                            // This is the same balance check as the join button. A
                                            // price above the balance shows a recharge prompt with
                                            // no callback; otherwise the package id is sent to
                                            // joinGoshop.
                                            payMoney = marketTypes.get(position).price;
                                            if (userInfo.getMoney() < payMoney) { //余额不足提示充值
                                                new TextViewPW(GoShopApplyActivity.this, title, "App充值", "您的钱包余额不足，是否去充值？", null);
                                            } else { //余额充足, 付钱购买
                                                joinGoshop(marketTypes.get(position).id);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void cancelBack() {
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    //获取套餐列表
    private void getGoshopTypeList() {
        CollectionHelper.getInstance().getShopGoDao().getGoshopTypeList(sessionId, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        MarketTypeResponse response = (MarketTypeResponse) msg.obj;
                        // Appends instead of replacing. The request is made only from onCreate.
                        marketTypes.addAll(response.result);
                        break;
                }
            }
        });
    }

    //下面四个按钮的点击事件
    @OnClick({R.id.my_go_shop, R.id.create_go_shop_app, R.id.join_go_shop, R.id.read_rule})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.my_go_shop: // 我的一元夺宝
                startActivity(new Intent(context, GoGoodsGroupActivity.class));
                break;
            case R.id.create_go_shop_app: // 夺宝app
                startActivity(new Intent(context, RaiderAppActivity.class));
                break;
            case R.id.join_go_shop: // 购买 (申请) 一元夺宝
                // While no packages have loaded, the tap does nothing, since the popup would have
                // nothing to offer.
                if (marketTypes.size() == 0) break;
                String btnName = "购买";
                int surplusDays = 0;
                // Without a shop, the popup shows 购买 and zero remaining days. With one, it shows
                // 续费 and the days left until dueDate.
                if (goShop != null) {
                    btnName = "续费";
                    //计算时间差，并得到天数 转为int型
                    long dueTime = getTimeInMillis(goShop.dueDate.substring(0, 10).replace("-", ""));
                    long todayTime = getTimeInMillis(getTodayTime());
                    // 86400000 ms is one day, and the quotient is rounded to the nearest day. A due date
                    // three days ahead gives 259200000 / 86400000 = 3; an expired shop gives a
                    // negative count.
                    surplusDays = (int) Math.round((dueTime - todayTime) / 86400000.0);
                }
                //选择套餐
                new GoShopPW(GoShopApplyActivity.this, v, btnName, surplusDays, GoShopPW.fromModel(marketTypes), new GoShopPW.CallBack() {
                    @Override
                    public void back(int position) {
                        payMoney = marketTypes.get(position).price;
                        if (userInfo.getMoney() < payMoney) { //余额不足提示充值
                            new TextViewPW(GoShopApplyActivity.this, title, "App充值", "您的钱包余额不足，是否去充值？", null);
                        } else { //余额充足, 付钱购买
                            joinGoshop(marketTypes.get(position).id);
                        }
                    }
                });
                break;
            case R.id.read_rule: // 查看规则 - 看完后返回
                // The rules popup's callback closes this whole screen, not just the popup.
                new GoRulePW(this, v, new GoRulePW.CallBack() {
                    @Override
                    public void back() {
                        finish();
                    }
                });
                break;
        }
    }

    //得到今天的时间（8位）
    private String getTodayTime() {
        // Formats the current moment with the shared yyyyMMdd pattern. This drops the time of day,
        // so once parsed back, today compares at midnight.
        Date d = new Date();
        String date = simpleDateFormat.format(d);
        return date;
    }

    //把传入的8位日期 转为毫秒
    private long getTimeInMillis(String dateStr) {
        Date date = null;
        try {
            // Parsing an eight-digit date yields local midnight of that day. Two parsed dates
            // therefore differ by whole days, except across a daylight-saving change, which the
            // rounding in btnClick absorbs.
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The calendar only carries the parsed date back out as milliseconds, the same instant the
        // Date holds.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }

    //选择套餐后,购买或续费一元夺宝
    private void joinGoshop(long typeId) {
        CollectionHelper.getInstance().getShopGoDao().joinGoshop(shopId, sessionId, typeId, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // goShop still holds the value from before the purchase, so null here
                        // means this was a first purchase.
                        if (goShop == null) {
                            SCToastUtil.showToast(context, "加入成功");
                        } else {
                            SCToastUtil.showToast(context, "续费成功");
                        }
                        // Deducts payMoney from the balance stored in the local user database
                        // instead of reading a new balance from the server.
                        UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                        //重新获取一元夺宝商铺信息
                        getGoshop();
                        break;
                }
            }
        });
    }

}
