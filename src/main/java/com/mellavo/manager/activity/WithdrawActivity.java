/*
 * Lets the user request a withdrawal of wallet money to a bank card or another payment account.
 * The starting account comes from the bankItem intent extra and the balance from the locally
 * stored UserInfo. The user's other accounts are fetched in the background into bankItems for the
 * selector. Submit checks the typed amount and sends the request. On success it lowers the local
 * balance, sets result 1 and closes the screen.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.BankDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.http.entry.SystemBank;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.BankListApi;
import com.mellavo.manager.http.entry.api.CashMoneyApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.EditTextPW;
import com.mellavo.manager.widows.MyBankListPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.bank_logo)
    ImageView bankLogo;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_acount)
    TextView bankAcount;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.withdraw_price)
    TextView withdrawPrice;
    @Bind(R.id.total_withdraw_price)
    TextView totalWithdrawPrice;

    private BankItem bankItem;
    private UserInfo userInfo;

    private List<BankItem> bankItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_withdraw);
        ButterKnife.bind(this);

        title.setText("提现");

        // The extra must be present, because showBank below reads it without a check.
        bankItem = (BankItem) getIntent().getSerializableExtra("bankItem");

        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);

        ViewGroup.LayoutParams layoutParams = bankLogo.getLayoutParams();
        // The logo is made square at about 0.1296 of W. For example, a W of 1080 gives 140 pixels
        // per side.
        layoutParams.width = (int) (W * 0.12962963f);
        layoutParams.height = (int) (W * 0.12962963f);
        bankLogo.setLayoutParams(layoutParams);

        showBank();

        totalPrice.setText(String.format("%.2f", userInfo.getMoney()));

        // The withdrawable figure shows the whole balance only from 10 upward and otherwise shows
        // 0.00. This matches the minimum that submit enforces.
        if (userInfo.getMoney() >= 10) {
            totalWithdrawPrice.setText(String.format("%.2f", userInfo.getMoney()));
        } else {
            totalWithdrawPrice.setText("0.00");
        }

        getBankList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //友盟统计
    }

    // 获取银行卡列表
    private void getBankList() {
        BankListApi bankListApi = new BankListApi(new HttpOnNextListener<List<BankItem>>() {
            @Override
            public void onNext(List<BankItem> bankItems1) {

                // Entries with the one excluded bank name are skipped. The others take their logo
                // and type from the local bank table before being added. Until this answer
                // arrives, bankItems is empty and the selector does nothing.
                for (BankItem bankItem : bankItems1) {
                    if (!bankItem.getBank().equals("支付宝")) {
                        SystemBank systemBank = BankDbManager.getInstance(context).getBankLogo(bankItem.getBank(), userId);
                        bankItem.setBankLogo(systemBank.getBankLogo());
                        bankItem.setBankType(systemBank.getBankType());
                        bankItems.add(bankItem);
                    }
                }
            }
        }, this);
        bankListApi.setUserId(userId);
        bankListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(bankListApi);
    }

    private void showBank() {
        Glide.with(this)
                .load(bankItem.getBankLogo())
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .into(bankLogo);
        bankName.setText(bankItem.getBank());

        // Type 1 is labelled as a bank card number. Every other type gets the other account label.
        if (bankItem.getBankType() == 1) {
            bankAcount.setText("银行卡号：" + bankItem.getAcount());
        } else {
            bankAcount.setText("支付宝账号：" + bankItem.getAcount());
        }

    }

    @OnClick({R.id.header_back, R.id.withdraw_price, R.id.select_bank_relative, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.withdraw_price:   // 提现金额
                // The balance is passed as text to the popup that edits withdrawPrice.
                new EditTextPW(this, withdrawPrice, "提现", "" + userInfo.getMoney(), null, null);
                break;
            case R.id.select_bank_relative:  // 选择银行卡
                // Returns quietly while no accounts have been fetched.
                if (bankItems.size() == 0) {
                    return;
                }
                new MyBankListPW(context, view, bankItems, new MyBankListPW.CallBack() {
                    @Override
                    public void back(BankItem bankItem) {
                        // The chosen account replaces bankItem, whose id submit sends.
                        WithdrawActivity.this.bankItem = bankItem;

                        showBank();
                    }
                });
                break;
            case R.id.submit:   // 提交
                // Checks run in this order: empty, below 10, above the balance, then
                // WDApplication.PRICE_REG. The first failure shows its message and stops. With a
                // balance of 50, an entry of 60 stops at the balance check.
                if (withdrawPrice.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请输入提现金额");
                    return;
                }
                if (Double.valueOf(withdrawPrice.getText().toString()) < 10) {
                    SCToastUtil.showToast(context, "提现金额不能小于10元");
                    return;
                }
                if (Double.valueOf(withdrawPrice.getText().toString()) > userInfo.getMoney()) {
                    SCToastUtil.showToast(context, "您的钱包余额不足");
                    return;
                }
                if (!withdrawPrice.getText().toString().matches(WDApplication.PRICE_REG)) {
                    SCToastUtil.showToast(context, "提现金额精确到小数点后2位");
                    return;
                }

                /**
                 * 申请提现
                 */
                CashMoneyApi cashMoneyApi = new CashMoneyApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "申请成功，正在处理，请耐心等待 !");
                        // The local balance drops by the typed amount, so 50 minus 20 stores 30.
                        // Result 1 then tells the caller a withdrawal was requested.
                        UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - Double.valueOf(withdrawPrice.getText().toString()));

                        setResult(1);
                        finish();
                    }
                },this);
                cashMoneyApi.setUserId(userId);
                cashMoneyApi.setSessionId(sessionId);
                // The account is the one from the intent extra or the last selection. The amount
                // is sent exactly as typed.
                cashMoneyApi.setAcountId(bankItem.getId());
                cashMoneyApi.setMoney(withdrawPrice.getText().toString());
                HttpManager.getInstance().doHttpDeal(cashMoneyApi);
                break;
        }
    }
}
