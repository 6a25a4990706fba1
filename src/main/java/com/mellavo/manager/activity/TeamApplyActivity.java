/*
 * Shows the team-buy application screen and drives its purchase flow. onCreate loads the stored
 * user and shop, sizes the banner, labels the button by whether a shop record exists, and requests
 * the list of types. Tapping the button opens a type picker; the chosen type creates a pay record
 * on the server, whose id and amount feed a payment popup. Each payment path (wallet, online, or a
 * web page returning through onActivityResult) ends by opening TeamManagerActivity.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.GoShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.GoShop;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.GetTeamShopTypeListApi;
import com.mellavo.manager.http.entry.api.JoinTeamShopApi;
import com.mellavo.manager.http.entry.api.JoinTeamShopPayApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.PayPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团申请页面
 */

public class TeamApplyActivity extends BaseActivity {


    @Bind(R.id.apply_fight)
    TextView applyFight;
    @Bind(R.id.top_banner)
    ImageView topBanner;

    /**
     * payRecord and payMoney are filled by the pay-record callback and then read by the popup, the
     * web-pay URL and the status query.
     */
    private GoShop goShop;
    private UserInfo userInfo;
    private List<MarketType> marketTypes = new ArrayList<>();
    private double payMoney = 0d;
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_apply);
        ButterKnife.bind(this);
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        goShop = GoShopDbManager.getInstance(context).getGoShop(shopId);

        ViewGroup.LayoutParams params = topBanner.getLayoutParams();
        // Height is the inherited width W times a fixed ratio; for W = 1080 this gives about 1558
        // pixels.
        params.height = (int) (W * 1.4425926f);
        params.width = (int) (W * 1f);
        topBanner.setLayoutParams(params);
        // With no locally stored shop for shopId the button offers to open the feature, otherwise
        // to renew it.
        applyFight.setText(goShop == null ? "开通拼团功能" : "续费拼团功能");
        // The types are requested only once, here; until they arrive the apply button does
        // nothing.
        getTeamShopTypeList();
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
     * 加入拼团
     */
    private void joinTeamShopByOnline(final long typeId) {
        JoinTeamShopPayApi joinTeamShopPayApi = new JoinTeamShopPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                // The record is kept on the activity so later callbacks can still reach its id
                // after this one returns.
                TeamApplyActivity.this.payRecord = payRecord;
                payMoney = TeamApplyActivity.this.payRecord.getMoney();
                showPayWindow(typeId);
            }
        }, this);
        joinTeamShopPayApi.setShopId(shopId);
        joinTeamShopPayApi.setSessionId(sessionId);
        joinTeamShopPayApi.setTypeId(typeId);
        HttpManager.getInstance().doHttpDeal(joinTeamShopPayApi);
    }

    /**
     * 显示支付弹出
     */
    private void showPayWindow(final long typeId) {
        // The popup receives the pay id as a string, the user's wallet balance and the amount due;
        // its callbacks pick how the purchase completes.
        new PayPW(this,
                applyFight,
                payRecord.getId() + "",
                0L,
                1,
                userInfo.getMoney(),
                payMoney,
                new PayPW.CallBack() {
                    @Override
                    public void payByPurseBack() {
                        // The wallet path clears the record and asks the server to join directly;
                        // joinGoshop then deducts payMoney locally.
                        payRecord = null;
                        joinGoshop(typeId);
                    }

                    @Override
                    public void payByOnlineBack() {
                        SCToastUtil.showToast(context, "加入成功");
                        payRecord = null;
                        getTeamShop();
                    }

                    @Override
                    public void payByZSBack() {
                        Intent yzPayIntent = new Intent(context, ZSWebActivity.class);
                        // This path needs payRecord still set, both for the URL and for
                        // queryPayStatus after the page returns.
                        yzPayIntent.putExtra("webUrl", "https://www.shop-host.example/NetPayMent_netPayMentPayTran?" +
                                "shopId=" + shopId + "&sessionId=" + sessionId +
                                "&payId=" + payRecord.getId());
                        startActivityForResult(yzPayIntent, 102);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 102 coming back with result code 10 starts the status check; any other
        // result leaves payRecord in place and does nothing.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    /**
     * 查询支付状态
     */
    private void queryPayStatus() {

        QueryPayStatusApi queryPayStatusApi = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "加入成功");
                payRecord = null;
                getTeamShop();
            }
        }, this);
        queryPayStatusApi.setShopId(shopId);
        queryPayStatusApi.setSessionId(sessionId);
        // Reads the pay id saved by joinTeamShopByOnline, so this must run before payRecord is
        // cleared.
        queryPayStatusApi.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(queryPayStatusApi);
    }

    /**
     * 加入拼团
     */
    private void joinGoshop(long typeId) {
        JoinTeamShopApi joinTeamShopApi = new JoinTeamShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The stored balance is reduced only after the server accepts; a balance of 50
                // with payMoney 30 stores 20.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                SCToastUtil.showToast(context, "加入成功");
                getTeamShop();
            }
        }, this);
        joinTeamShopApi.setSessionId(sessionId);
        joinTeamShopApi.setShopId(shopId);
        joinTeamShopApi.setTypeId(typeId);
        HttpManager.getInstance().doHttpDeal(joinTeamShopApi);
    }


    /**
     * 获取拼团类型列表
     */
    private void getTeamShopTypeList() {
        GetTeamShopTypeListApi getTeamShopTypeListApi = new GetTeamShopTypeListApi(new HttpOnNextListener<List<MarketType>>() {
            @Override
            public void onNext(List<MarketType> obj) {
                // The whole list is replaced by the server's list.
                marketTypes = obj;

            }
        }, this);
        getTeamShopTypeListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getTeamShopTypeListApi);
    }

    /**
     * Opens the team manager screen without finishing this activity.
     */
    private void getTeamShop() {
        startActivity(new Intent(context, TeamManagerActivity.class));
    }

    @OnClick({R.id.apply_fight, R.id.header_back, R.id.fight_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_fight:
                // An empty list means the types have not loaded yet or none were returned, so no
                // picker is shown.
                if (marketTypes.size() == 0) {
                    return;
                }
                new GoShopPW(this, view, "购买", 0, marketTypes, new GoShopPW.CallBack() {
                    @Override
                    public void back(int position) {
                        // position indexes marketTypes, and that type's id drives the pay-record
                        // request.
                        joinTeamShopByOnline(marketTypes.get(position).getId());
                    }
                });
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.fight_rule:
                Intent intent = new Intent(context,WebActivity.class);
                intent.putExtra("webTitle", "拼团规则");
                intent.putExtra("webUrl", "http://news.shop-host.example/cityNews/mobileMessage/15613");
                startActivity(intent);
                break;
        }
    }
}
