/*
 * Shows the user's wallet with the total balance, the withdrawable amount and the frozen amount,
 * and gates the withdraw and bank-account actions on two server answers. onCreate starts four
 * independent requests once: verification state, bank list, frozen money and daily cash
 * permission. Their listeners fill shopRank, canCash and the frozen-price text. onResume
 * re-fetches the user on every resume, so the balances refresh whenever the screen returns.
 * Because replies arrive asynchronously, a tap made before they land sees canCash at its default
 * of 1 and shopRank still null.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.BankDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.entry.SystemBank;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.CanCashApi;
import com.mellavo.manager.http.entry.api.FrozenMoneyApi;
import com.mellavo.manager.http.entry.api.GetShopRankApi;
import com.mellavo.manager.http.entry.api.GetUserApi;
import com.mellavo.manager.http.entry.api.SystemBankListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.DialogPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyPurseActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;

    //总余额
    @Bind(R.id.purse_total_price)
    TextView totalPrice;
    //可提现
    @Bind(R.id.purse_withdraw_price)
    TextView withdrawPrice;
    //冻结金额
    @Bind(R.id.purse_frozen_price)
    TextView frozenPrice;

    /**
     * Last user record received from GetUserApi; it stays null until the first reply.
     */
    private UserInfo userInfo;

    /**
     * Verification record of the shop. It is null both before GetShopRankApi answers and when it
     * answers with null, and onViewClicked treats both cases as not yet verified.
     */
    private ShopRank shopRank;

    //是否可以提现
    private int canCash = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_purse);
        ButterKnife.bind(this);

        title.setText("我的钱包");
        right.setText("收支明细");

        shopRank();
        getSystemBank();
        getFrozenMoney();
        canCash();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume rather than only in onCreate, so the balances are re-read after
        // coming back from the withdrawal or detail screens.
        getUserInfo();

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * 获取冻结金额
     */
    private void getFrozenMoney() {
        FrozenMoneyApi frozenMoneyApi = new FrozenMoneyApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double o) {
                frozenPrice.setText(String.format("%.2f", o));
            }
        }, this);
        frozenMoneyApi.setSessionId(sessionId);
        frozenMoneyApi.setShopId(shopId);
        HttpManager.getInstance().doHttpDeal(frozenMoneyApi);
    }

    /**
     * 是否可以进行提现
     */
    private void canCash() {
        // The server's integer is stored in canCash, which starts at 1. Only the value 0 blocks
        // the withdraw button, so any other reply, or no reply yet, lets the user through.
        CanCashApi canCashApi = new CanCashApi(new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer integer) {
                canCash = integer;
            }
        }, this);

        canCashApi.setShopId(shopId);
        canCashApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(canCashApi);
    }

    @OnClick({R.id.withdraw, R.id.purse_frozen_price_linear, R.id.purse_bank_linear, R.id.purse_withdraw_price_linear,
            R.id.header_right, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(context, PriceDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw:
                // A zero from CanCashApi means today's single withdrawal is used up, so the toast
                // ends handling before the verification checks run.
                if (canCash == 0) {
                    SCToastUtil.showToast(context, "您今天已提现过，明天方可继续。");
                    return;
                }
                // With no verification record, the dialog offers the path to real-name
                // verification and is passed the null shopRank.
                if (shopRank == null) {
                    new DialogPW(this, view, "实名认证", "您的店铺还未实名认证，暂时无法提现！是否需要跳转到实名认证页面？审核需要1个工作日！",
                            "需要", "", shopRank);
                } else {
                    // isChecked 0 is handled as pending review and 2 as rejected. Every other
                    // value counts as approved and opens the withdrawal-method screen with request
                    // code 10, which onActivityResult matches.
                    if (shopRank.getIsChecked() == 0) {
                        SCToastUtil.showToast(context, "您的店铺正在审核中，请耐心等待！");
                    } else if (shopRank.getIsChecked() == 2) {
                        new DialogPW(this, view, "实名认证", "您的店铺审核失败，是否查看失败原因？", "查看", "", shopRank);
                    } else {
                        Intent intent1 = new Intent(context, ChangeWithdrawWayActivity.class);
                        startActivityForResult(intent1, 10);
                    }
                }
                break;
            case R.id.purse_bank_linear:
                //提现账户
                if (shopRank == null) {
                    new DialogPW(this, view, "实名认证", "您的店铺还未实名认证，暂时无法提现！是否需要跳转到实名认证页面？审核需要1个工作日！",
                            "需要", "", shopRank);
                } else {
                    // Same three-way check on isChecked as for withdraw, but an approved shop goes
                    // to adding a withdrawal account with the extra withdrawWay set to bank.
                    if (shopRank.getIsChecked() == 0) {
                        SCToastUtil.showToast(context, "您的店铺正在审核中，请耐心等待！");
                    } else if (shopRank.getIsChecked() == 2) {
                        new DialogPW(this, view, "实名认证", "您的店铺审核失败，是否查看失败原因？", "查看", "", shopRank);
                    } else {
                        Intent intent2 = new Intent(context, AddWithdrawWayActivity.class);
                        intent2.putExtra("withdrawWay", "bank");

                        startActivity(intent2);
                    }
                }
                break;
            // Informational dialogs only. This one shows the withdrawable text currently on
            // screen, and neither of the two passes a shopRank.
            case R.id.purse_withdraw_price_linear:
                //提现金额说明
                new DialogPW(this, view, "提现金额说明", "总余额大于10元时，方可提现。\n每天只可提现一次。", "确认", withdrawPrice.getText().toString(), null);
                break;
            case R.id.purse_frozen_price_linear:
                //待确认金额说明
                new DialogPW(this, view, "待确认金额说明", "以下金额将会放入待确认金额里：\n" +
                        "\t\t1、订单金额 \n" +
                        "\t\t2、加入微店购物\n" +
                        "\t\t3、加入易城市 \n" +
                        "\t\t4、加入港澳代购 \n" +
                        "\t\t5、代理佣金\n" +
                        "\t\t6、订货金额\n" +
                        "当满足一定条件时，将会返回到余额里。", "查看", "", null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the request-10 screen re-queries canCash, so a finished
        // withdrawal is reflected before the next tap; any other result leaves canCash unchanged.
        if (requestCode == 10 && resultCode == 1) {
            canCash();
        }
    }

    /**
     * 店铺审核状态
     */
    private void shopRank() {
        GetShopRankApi getShopRankApi = new GetShopRankApi(new HttpOnNextListener<ShopRank>() {
            @Override
            public void onNext(ShopRank o) {
                shopRank = o;
                // A null reply stores an empty realName preference, replacing any name saved
                // earlier, so later readers of that key see no verified name.
                if (shopRank == null) {
                    PreferenceUtil.saveStringValue(context, "realName", "");
                } else {
                    PreferenceUtil.saveStringValue(context, "realName", shopRank.getRealName());
                }
            }
        }, this);

        getShopRankApi.setShopId(shopId);
        getShopRankApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getShopRankApi);
    }

    /**
     * 获取系统银行
     */
    private void getSystemBank() {
        SystemBankListApi systemBankListApi = new SystemBankListApi(new HttpOnNextListener<List<SystemBank>>() {
            @Override
            public void onNext(List<SystemBank> systemBanks) {
                // The user's cached banks are deleted first and the reply is then saved entry by
                // entry. The cache therefore mirrors the latest list instead of piling up
                // duplicates, and an empty list leaves the cache empty.
                BankDbManager.getInstance(context).deleteBank(userId);
                for (SystemBank bank : systemBanks) {
                    BankDbManager.getInstance(context).saveBank(bank, userId);
                }
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(systemBankListApi);
    }

    /**
     * 获取用户详情
     */
    private void getUserInfo() {
        GetUserApi getUserApi = new GetUserApi(new HttpOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo1) {
                userInfo = userInfo1;
                // The record is also written to the local user store before the views are updated.
                UserDbManager.getInstance(context).saveUserInfo(userInfo);
                totalPrice.setText(String.format("%.2f", userInfo.getMoney()));
                // The withdrawable amount equals the whole balance only when the balance is
                // strictly above 10. For example, 10.00 shows 0.00 while 10.50 shows 10.50. %.2f
                // rounds to two decimals, so 3.456 is shown as 3.46.
                if (userInfo.getMoney() > 10) {
                    withdrawPrice.setText(String.format("%.2f", userInfo.getMoney()));
                } else {
                    withdrawPrice.setText("0.00");
                }
            }
        }, this);

        getUserApi.setUserId(userId);
        getUserApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getUserApi);
    }
}
