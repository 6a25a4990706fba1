/*
 * Shows the user's template records in a grid, lets the user select one as the active template,
 * and runs a purchase flow for a template's price options. The list is refetched on each resume,
 * and the shown record's name is saved in preferences under a user-specific key. Buying goes
 * through a chain of calls: getTemplateTypes fetches the options, two popups pick and confirm one,
 * BuyTemplatePayApi creates a payment record, and showPayWindow offers three ways to pay.
 * payRecord and payMoney carry the pending payment between these steps, and userInfo supplies the
 * balance shown and later charged.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MyTemplateTypeAdapter;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.TemplateRecord;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.BuyTemplateApi;
import com.mellavo.manager.http.entry.api.BuyTemplatePayApi;
import com.mellavo.manager.http.entry.api.GetTemplateTypesApi;
import com.mellavo.manager.http.entry.api.MyTemplateListApi;
import com.mellavo.manager.http.entry.api.SelectTemplateRecordApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.BuyTemplatePW;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TemplateTypePW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyModelActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;

    @Bind(R.id.header_right)
    TextView moreModelBtn;

    @Bind(R.id.mine_grid)
    GridView gv;

    /**
     * The user's record from the local database, read once in onCreate; its balance feeds the pay
     * window and the stored balance update after a wallet purchase.
     */
    private UserInfo userInfo;
    private MyTemplateTypeAdapter adapter;
    /**
     * Pending payment created by BuyTemplatePayApi; the wallet and online callbacks clear it,
     * while payByZSBack reads its id.
     */
    private PayRecord payRecord = null;
    /**
     * Amount of the pending payment, copied from payRecord for the pay window.
     */
    private double payMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_model);
        ButterKnife.bind(this);
        title.setText("我的模板");
        moreModelBtn.setText("更多模板");
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        adapter = new MyTemplateTypeAdapter(this);
        gv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so the grid is refreshed after coming back from ModelActivity.
        myTemplate();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                startActivity(new Intent(context, ModelActivity.class));
                break;
        }
    }

    private void myTemplate() {
        HttpOnNextListener<List<TemplateRecord>> listener = new HttpOnNextListener<List<TemplateRecord>>() {

            @Override
            public void onNext(List<TemplateRecord> templateRecords) {
                adapter.setListData(templateRecords);
                // Stores the name of each record with isShow 1 under the user-specific key; if
                // several are marked, the last one in the list wins.
                for (TemplateRecord temp : templateRecords) {
                    if (temp.getIsShow() == 1) {
                        PreferenceUtil.saveStringValue(context, userId+"myTemplateName", temp.getTemplate().getName());
                    }
                }
            }

        };

        MyTemplateListApi api = new MyTemplateListApi(listener, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Sends the record id to the server to select it; on success it stores the template name,
     * returns result 1 to the caller and closes.
     */
    public void selectTemplate(final TemplateRecord item) {
        HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {

            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "设置成功");
                PreferenceUtil.saveStringValue(context, userId+"myTemplateName", item.getTemplate().getName());
                setResult(1);
                finish();
            }

        };

        SelectTemplateRecordApi api = new SelectTemplateRecordApi(listener, this);
        api.setSessionId(sessionId);
        api.setShopId(shopId);
        api.setRecordId(item.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Fetches the price options for the record's template; with at least one, the user picks an
     * option and confirms, and a payment record is then created; with none, a toast reports that
     * there is no price.
     */
    public void getTemplateTypes(final TemplateRecord item) {
        HttpOnNextListener<List<TemplateType>> listener = new HttpOnNextListener<List<TemplateType>>() {

            @Override
            public void onNext(List<TemplateType> templateTypes) {
                if (templateTypes.size() > 0) {
                    new TemplateTypePW(MyModelActivity.this, title, templateTypes, item.getTemplate().getName(), new TemplateTypePW.CallBack() {
                        @Override
                        public void back(final TemplateType templateType) {
                            // Popups are chained: choosing an option in TemplateTypePW opens
                            // BuyTemplatePW, whose confirm starts the payment request.
                            new BuyTemplatePW(MyModelActivity.this, title, templateType, item.getTemplate().getName(), new BuyTemplatePW.BuyCallBack() {
                                @Override
                                public void back() {
                                    BuyTemplatePayApi(templateType);
                                }
                            });
                        }
                    });
                } else {
                    SCToastUtil.showToast(context, "暂无价格");
                }
            }

        };

        GetTemplateTypesApi api = new GetTemplateTypesApi(listener, this);
        api.setTemplateId(item.getTemplate().getId());
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void BuyTemplatePayApi(final TemplateType templateType) {
        HttpOnNextListener<PayRecord> listener = new HttpOnNextListener<PayRecord>() {

            @Override
            public void onNext(PayRecord payRecord) {
                // Stored in fields before showPayWindow runs, because the pay window and its
                // callbacks read payRecord and payMoney from them.
                MyModelActivity.this.payRecord = payRecord;
                payMoney = MyModelActivity.this.payRecord.getMoney();
                showPayWindow(templateType);
            }

        };

        BuyTemplatePayApi api = new BuyTemplatePayApi(listener, this);
        api.setShopId(shopId);
        api.setUserId(Long.valueOf(userId));
        api.setSessionId(sessionId);
        api.setTempTypeId(templateType.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow(final TemplateType templateType) {
        // Receives the payment id as a string, 0L and 1 as fixed arguments, the cached balance and
        // the amount due; each callback handles one way to pay.
        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Cleared before paying from the balance, which completes through BuyTemplateApi.
                payRecord = null;
                BuyTemplateApi(templateType);
            }

            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context, "提交成功，正在生成中，请耐心等待");
                payRecord = null;
                // Returns result 1, as selectTemplate does, then closes.
                setResult(1);
                finish();
            }

            @Override
            public void payByZSBack() {
                Intent intent = new Intent(context, ZSWebActivity.class);
                // The web payment URL carries the shop, the session and the pending payment id;
                // payRecord is left set on this path, unlike the other two.
                intent.putExtra("webUrl", "https://www.shop.example/NetPayMent_netPayMentPayTran?shopId=" + shopId
                        + "&sessionId=" + sessionId
                        + "&payId=" + payRecord.getId());
                // Request code 102 identifies this web payment when its result comes back.
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * Completes the purchase from the wallet balance; on success only the stored balance is
     * lowered.
     */
    private void BuyTemplateApi(final TemplateType templateType) {
        HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {

            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "购买成功");
                // The new stored balance is the cached balance minus the option price, so 100
                // minus 30 gives 70; the in-memory userInfo keeps its old value.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney()-templateType.getPrice());
            }

        };

        BuyTemplateApi api = new BuyTemplateApi(listener, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setUserId(userId);
        api.setTempTypeId(templateType.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }
}
