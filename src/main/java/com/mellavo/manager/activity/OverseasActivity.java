/*
 * Screen for applying, or applying again, as an overseas purchasing agent: the user picks a
 * category from a spinner and a country from a popup, both loaded from the server on create, and
 * then confirms. A new application first asks the server for a payment record. It then shows a
 * payment window whose callbacks either submit after wallet payment, finish after online payment,
 * or open a web page whose result triggers a payment-status check. An AgentShop passed in the
 * intent preselects both choices, and confirm then sends an update with no payment.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgentShop;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.Country;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.AddAgentShopApi;
import com.mellavo.manager.http.entry.api.AddAgentShopPayApi;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.CountryListApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.UpdateAgentShopApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.CountryListPW;
import com.mellavo.manager.widows.PayPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OverseasActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.select_type)
    Spinner selectType;
    @Bind(R.id.image)
    ImageView countryImage;
    @Bind(R.id.name)
    TextView countryName;
    @Bind(R.id.sure)
    TextView sure;

    /**
     * Zero means no category is chosen yet. The category callback replaces it with the first
     * item's id unless it matched an entry past the first.
     */
    private long categoryId = 0;
    private UserInfo userInfo;
    private AgentShop agentShop;
    /**
     * Zero means no country is chosen, so countryList skips its preselect lookup. It stays zero
     * until the user picks a country.
     */
    private long countryId = 0;

    private List<Country> countries = new ArrayList<>();

    /**
     * Amount from the server's payment record. It is kept after payRecord is cleared so that
     * addAgentShop can still deduct it from the local balance.
     */
    private double payMoney = 0.00;
    /**
     * Set by addAgentShopByOnline and read by the payment window, the web-payment link and
     * queryPayStatus. Each path that finishes the screen after payment clears it.
     */
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_overseas);
        ButterKnife.bind(this);

        // An AgentShop extra switches the screen to reapply mode: its ids seed the selections, and
        // confirm calls updateAgentShop.
        agentShop = (AgentShop) getIntent().getSerializableExtra("agentShop");
        title.setText("海外代购");
        if (agentShop != null) {
            sure.setText("重新申请");
            categoryId = agentShop.getCategoryId();
            countryId = agentShop.getOrigin();
        }

        // Sizes the flag image as two fixed fractions of W, so its height-to-width ratio stays the
        // same at any W.
        ViewGroup.LayoutParams params = countryImage.getLayoutParams();
        params.height = (int) (W * 0.03888889f);
        params.width = (int) (W * 0.058333334f);
        countryImage.setLayoutParams(params);

        // userInfo supplies the wallet balance that is passed to the payment window and used in
        // the local deduction.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        // Both lists load asynchronously. The ids set above must already be in place so that the
        // callbacks can preselect the matching entries.
        cateGory();
        countryList();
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

    private void cateGory() {
        CateGoryListApi cateGoryListApi = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {

            @Override
            public void onNext(final List<Category> data) {
                // Builds the spinner labels in server order and finds the index whose id equals
                // categoryId. For example, categoryId 7 with ids [3, 7, 9] gives selectId 1.
                String[] selectArt = new String[data.size()];
                int selectId = 0;
                for (int i = 0; i < data.size(); i++) {
                    selectArt[i] = data.get(i).getName();

                    if (categoryId == data.get(i).getId())
                        selectId = i;
                }

                // selectId stays 0 both when nothing matched and when the first entry matched.
                // categoryId is therefore set to the first id, which leaves a first-entry match
                // unchanged.
                if (selectId == 0)
                    categoryId = data.get(0).getId();

                //动态加载数据
                ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp, selectArt);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                selectType.setAdapter(adapter);
                // Shows the preselected category. Later picks overwrite categoryId through the
                // listener, using positions in the same data list.
                selectType.setSelection(selectId);
                selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        categoryId = data.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

        }, this);

        HttpManager.getInstance().doHttpDeal(cateGoryListApi);
    }

    private void countryList() {
        CountryListApi countryListApi = new CountryListApi(new HttpOnNextListener<List<Country>>() {

            @Override
            public void onNext(List<Country> data) {
                // Kept so the country popup can list them. Only the first country whose id equals
                // countryId fills the flag and the name.
                countries = data;
                if (countryId != 0) {
                    for (Country country : countries) {
                        if (countryId == country.getId()) {
                            Glide.with(OverseasActivity.this).load(country.getImage()).into(countryImage);
                            countryName.setText(country.getName());
                            break;
                        }
                    }
                }
            }

        }, OverseasActivity.this);
        countryListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(countryListApi);
    }

    private void addAgentShopByOnline() {
        AddAgentShopPayApi addAgentShopPayApi = new AddAgentShopPayApi(new HttpOnNextListener<PayRecord>() {

            @Override
            public void onNext(PayRecord data) {
                // The server creates the payment record, which sets the amount due, and the
                // payment window opens only after it arrives.
                payRecord = data;
                payMoney = payRecord.getMoney();
                showPayWindow();
            }

        }, OverseasActivity.this);

        addAgentShopPayApi.setShopId(shopId);
        addAgentShopPayApi.setSessionId(sessionId);
        addAgentShopPayApi.setCategoryId(categoryId);
        addAgentShopPayApi.setCountryId(countryId);
        HttpManager.getInstance().doHttpDeal(addAgentShopPayApi);
    }

    //显示支付窗口
    private void showPayWindow() {
        // Passes the record id as text, the stored wallet balance and the amount due. Each
        // callback below handles one payment route.
        new PayPW(OverseasActivity.this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Wallet payment still needs the application submitted. addAgentShop does that and
                // then deducts payMoney locally.
                payRecord = null;
                addAgentShop();
            }

            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context, "申请成功，请耐心等待审核！");
                // Online payment ends the flow at once with result code 4, the same code that
                // every success path here sets.
                payRecord = null;
                // 返回上一层
                setResult(4);
                finish();
            }

            @Override
            public void payByZSBack() {
                Intent intent = new Intent(context, ZSWebActivity.class);
                // payRecord is left set because queryPayStatus reads its id after the web page
                // returns.
                intent.putExtra("webUrl", "http://pay.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from that web page with result code 10 triggers the status check. Any
        // other result leaves the screen open with payRecord still set.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    //查询支付结果
    private void queryPayStatus() {
        QueryPayStatusApi queryPayStatusApi = new QueryPayStatusApi(new HttpOnNextListener() {

            @Override
            public void onNext(Object result) {
                SCToastUtil.showToast(context, "申请成功，请耐心等待审核！");
                payRecord = null;
                // 返回上一层
                setResult(4);
                finish();
            }

        }, OverseasActivity.this);

        queryPayStatusApi.setShopId(shopId);
        queryPayStatusApi.setSessionId(sessionId);
        // Relies on payRecord from addAgentShopByOnline. A response reaching onNext counts as paid
        // and closes the screen.
        queryPayStatusApi.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(queryPayStatusApi);
    }

    private void addAgentShop() {
        AddAgentShopApi addAgentShopApi = new AddAgentShopApi(new HttpOnNextListener() {

            @Override
            public void onNext(Object result) {
                // Mirrors the wallet charge in the local database. For example, a balance of 100.0
                // minus a payMoney of 30.0 stores 70.0.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                SCToastUtil.showToast(context, "申请成功，请耐心等待审核！");
                // 返回上一层
                setResult(4);
                finish();
            }

        }, OverseasActivity.this);

        addAgentShopApi.setSessionId(sessionId);
        addAgentShopApi.setShopId(shopId);
        addAgentShopApi.setCategoryId(categoryId);
        addAgentShopApi.setCountryId(countryId);
        HttpManager.getInstance().doHttpDeal(addAgentShopApi);
    }

    private void updateAgentShop() {
        UpdateAgentShopApi updateAgentShopApi = new UpdateAgentShopApi(new HttpOnNextListener() {

            @Override
            public void onNext(Object result) {
                SCToastUtil.showToast(context, "已重新申请，请耐心等待审核！");
                // 返回上一层
                setResult(4);
                finish();
            }

        }, OverseasActivity.this);

        // Identifies the existing application by its id and sends the current category and country
        // selections. No payment step takes part.
        updateAgentShopApi.setId(agentShop.getId());
        updateAgentShopApi.setSessionId(sessionId);
        updateAgentShopApi.setShopId(shopId);
        updateAgentShopApi.setCategoryId(categoryId);
        updateAgentShopApi.setCountryId(countryId);

        HttpManager.getInstance().doHttpDeal(updateAgentShopApi);
    }

    @OnClick({R.id.header_back, R.id.select_country, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.select_country:
                // The popup lists whatever countries holds at the moment, which is an empty list
                // before the country response arrives. A pick updates countryId, the flag and the
                // name.
                new CountryListPW(OverseasActivity.this, view, countries, new CountryListPW.CallBack() {
                    @Override
                    public void back(Country data) {
                        countryId = data.getId();
                        Glide.with(OverseasActivity.this).load(data.getImage()).into(countryImage);
                        countryName.setText(data.getName());
                    }
                });
                break;
            case R.id.sure:
                // Without an incoming AgentShop the application goes through payment; with one it
                // is updated directly.
                if (agentShop == null)
                    addAgentShopByOnline();
                else
                    updateAgentShop();
                break;
        }
    }

}
