/*
 * Lets a shop join an agency market, or renew when an AgencyVo extra is passed in. On create it
 * loads the market types into the list and then, from that callback, the product categories into
 * the spinner. Tapping apply checks the brokerage input and asks for confirmation. A pay record is
 * then requested and a payment window offers wallet, online or web payment. Wallet payment submits
 * the application and lowers the locally stored balance. Web payment returns through
 * onActivityResult and a status query. Every success path sets result 1 and finishes.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MarketTypeAdapter;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.GetProxyMarketTypeApi;
import com.mellavo.manager.http.entry.api.PublishProxyMarketApi;
import com.mellavo.manager.http.entry.api.PublishProxyMarketPayApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AgencyApplyActivity extends BaseActivity {

    /**
     * Index of the chosen market type in the adapter. It starts at 0, so the first type is used if
     * the user never taps a row.
     */
    private int _position = 0;

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.agency_apply_type_list)
    MyListView typeList;
    @Bind(R.id.select_type)
    Spinner selectType;
    @Bind(R.id.apply)
    TextView apply;
    @Bind(R.id.edit_brokerage)
    EditText brokerage;

    private MarketTypeAdapter adapter;

    /**
     * Non-null only in renewal mode; it changes the button text, the confirm wording and the
     * success toasts.
     */
    private AgencyVo agencyVo;

    private UserInfo userInfo;

    /**
     * Stays 0 until the category list arrives; cateGory then sets it to a real id, and the spinner
     * listener keeps it in step with the user's choice.
     */
    private long categoryId = 0;

    /**
     * Amount taken from the server's pay record; applyProxy subtracts it from the cached balance
     * after a wallet payment.
     */
    private double payMoney = 0;

    /**
     * Set by publishProxyMarket and cleared after wallet or online payment; the web payment URL
     * and queryPayStatus both read its id.
     */
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_agency_apply);
        ButterKnife.bind(this);

        title.setText("入驻代理市场");

        // Null when the screen is opened for a new application rather than a renewal.
        agencyVo = (AgencyVo) getIntent().getSerializableExtra("agencyVo");

        adapter = new MarketTypeAdapter(this);
        typeList.setAdapter(adapter);
        // getProxyType calls cateGory from its success callback, so categories are requested only
        // after the market types have arrived.
        getProxyType();

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeImplicit(brokerage);
                // Tapping the row that is already selected changes nothing.
                if (_position == position) {
                    return;
                }
                _position = position;
                adapter.setSelectedIndex(position);
            }
        });

        if (agencyVo != null) {
            apply.setText("续    费");
            // Renewal pre-fills the current brokerage scale so the user can keep or edit it.
            brokerage.setText("" + agencyVo.getBrokerageScale());
        }

        // Cached user record; its money value is shown as the balance in the pay window and is the
        // base for the balance update after a wallet payment.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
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

    @OnClick({R.id.header_back, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.apply:
                if (!validateInput()) {
                    return;
                }
                // Guards getItem while the type list is empty or still loading: with 0 items,
                // _position 0 is not below the count, so the click is ignored.
                if (_position >= adapter.getCount()) {
                    return;
                }
                closeImplicit(brokerage);
                String style = "开通";
                if (agencyVo != null) {
                    style = "续费";
                }
                // Only the confirm button of the popup continues; cancelBack does nothing, so the
                // dialog simply closes.
                new TextViewPW(AgencyApplyActivity.this, view, "加入代理",
                        "您即将" + style + adapter.getItem(_position).getName() + "的代理市场！", new TextViewPW.CallBack() {
                    @Override
                    public void back() {
                        publishProxyMarket();
                    }

                    @Override
                    public void cancelBack() {

                    }
                });
                break;
        }
    }

    private boolean validateInput() {
        // The empty check comes first so the range check below never parses an empty string.
        if (brokerage.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请设置佣金比例");
            return false;
        }

        // Accepts whole numbers from 1 to 50 inclusive: "50" passes, while "0" and "51" show the
        // range toast.
        if (Integer.parseInt(brokerage.getText().toString()) > 50 || Integer.parseInt(brokerage.getText().toString()) < 1) {
            SCToastUtil.showToast(context, "佣金比例 1-50之间 的整数！");
            return false;
        }

        return true;
    }

    /**
     * 入驻代理市场
     */
    private void publishProxyMarket() {
        // First step of the purchase: the server creates a pay record for the chosen type,
        // category and brokerage, and its amount drives the pay window.
        PublishProxyMarketPayApi api = new PublishProxyMarketPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                AgencyApplyActivity.this.payRecord = payRecord;
                payMoney = AgencyApplyActivity.this.payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setProxyMarketTypeId(adapter.getItem(_position).getId());
        api.setCategoryId(categoryId);
        // The brokerage is sent as the raw text already checked by validateInput.
        api.setBrokerageScale(brokerage.getText().toString());

        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow() {
        // The cached balance and the pay record amount are passed so the window can show both;
        // each of its three callbacks handles one payment route.
        new PayPW(AgencyApplyActivity.this, title, "" + payRecord.getId(),0, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Wallet route: applyProxy submits the same choices again and updates the local
                // balance on success.
                payRecord = null;
                applyProxy();
            }

            @Override
            public void payByOnlineBack() {
                // Online route is treated as already done, so the activity reports success and
                // closes at once.
                if(agencyVo != null){
                    SCToastUtil.showToast(context, "续费成功");
                } else {
                    SCToastUtil.showToast(context, "入驻成功");
                }
                payRecord = null;
                setResult(1);
                finish();
            }

            @Override
            public void payByZSBack() {
                Intent intent = new Intent(context, ZSWebActivity.class);
                // Web route: the pay record id is sent so the web page pays that record; request
                // code 102 is matched in onActivityResult.
                intent.putExtra("webUrl", "https://www.shop.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10 from the web payment starts a status check; any other result leaves
        // the activity open with payRecord still set.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }
    /**
     * 支付状态查询
     */
    private void queryPayStatus() {

        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                if(agencyVo != null){
                    SCToastUtil.showToast(context, "续费成功");
                } else {
                    SCToastUtil.showToast(context, "入驻成功");
                }
                payRecord = null;
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // Depends on payRecord still holding the record from publishProxyMarket, which the web
        // route never clears.
        api.setPayId("" + payRecord.getId());

        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 加入代理
     */
    private void applyProxy() {
        PublishProxyMarketApi api = new PublishProxyMarketApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                if(agencyVo != null){
                    SCToastUtil.showToast(context, "续费成功");
                } else {
                    SCToastUtil.showToast(context, "入驻成功");
                }
                // Local balance is reduced by the paid amount, for example 100 minus 30 stores 70.
                UserDbManager.getInstance(context).updateMoney(userId, (userInfo.getMoney() - payMoney));
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setBrokerageScale(brokerage.getText().toString());
        api.setProxyMarketTypeId(adapter.getItem(_position).getId());
        api.setCategoryId(categoryId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 获取入驻市场类型
     */
    private void getProxyType() {
        GetProxyMarketTypeApi api = new GetProxyMarketTypeApi(new HttpOnNextListener<List<MarketType>>() {
            @Override
            public void onNext(List<MarketType> marketTypeList) {
                // Fills the type list and only then starts loading categories.
                adapter.setListData(marketTypeList);
                cateGory();
            }
        }, this);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 获取产品类目
     */
    private void cateGory() {

        CateGoryListApi api = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {

            @Override
            public void onNext(final List<Category> categories) {
                // Builds the spinner labels and finds the index of the current categoryId, which
                // stays 0 when no id matches.
                String[] datas = new String[categories.size()];
                int position = 0;
                for (int i = 0; i < categories.size(); i++) {
                    datas[i] = categories.get(i).getName();
                    if(categoryId == categories.get(i).getId()){
                        position = i;
                    }
                }
                // Index 0 means either the first category matched or none did; both cases store
                // the first id. Example: categoryId 0 with ids 5 and 8 matches nothing, so
                // categoryId becomes 5.
                if (position == 0) {
                    categoryId = categories.get(0).getId();
                }
                ArrayAdapter<String> ad = new ArrayAdapter<String>(context, R.layout.spinner_right_text_14sp, datas);
                ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                selectType.setAdapter(ad);
                selectType.setSelection(position);
                selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the listener's own parameter, so it refers to the
                        // picked row, not the index found above.
                        categoryId = categories.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }, this);

        HttpManager.getInstance().doHttpDeal(api);
    }
}
