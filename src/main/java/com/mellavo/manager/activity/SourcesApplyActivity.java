/*
 * Lets a shop join or renew a place in a sources market. It loads market types into a list, then
 * categories into a spinner. On confirmation it asks the server for a payment record and lets the
 * user pay from the wallet, online, or through a web page. The selected list index and categoryId
 * feed both the payment-record request and the final application. Each success path shows a join
 * or renewal toast, sets result 1 and finishes; the wording depends on whether the intent carried
 * a SourcesVo.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.MarketTypeAdapter;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.SourcesVo;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.ProMarketTypeApi;
import com.mellavo.manager.http.entry.api.PublishMarketSourcesApi;
import com.mellavo.manager.http.entry.api.PublishMarketSourcesPayApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 入驻/续费界面
 */

public class SourcesApplyActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.apply)
    TextView apply;
    @Bind(R.id.sources_apply_type_list)
    MyListView typeList;
    @Bind(R.id.select_type)
    Spinner selectType;

    private MarketTypeAdapter adapter;

    /**
     * Adapter index of the chosen market type. It starts at 0, so the first type is used until the
     * user taps another row.
     */
    private int _position = 0;

    private UserInfo userInfo;

    /**
     * Category id sent with both requests. It stays 0 until the category list arrives and replaces
     * it with the matching or first entry.
     */
    private long categoryId = 0;
    /**
     * Non-null only when the caller passes an existing entry, which switches the button, prompt
     * and toasts to renewal wording.
     */
    private SourcesVo sourcesVo;
    /**
     * Amount of the pending payment, copied from the PayRecord and later subtracted from the
     * locally stored balance after a wallet payment.
     */
    private double payMoney = 0;

    /**
     * Set by the payment-record request. showPayWindow and queryPayStatus read its id, so they
     * must run only after that request succeeds.
     */
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sources_apply);
        ButterKnife.bind(this);

        title.setText("入驻货源市场");

        sourcesVo = (SourcesVo) getIntent().getSerializableExtra("sourcesVo");
        // The stored user's balance is read once here and used both by the pay window and to
        // compute the new balance after a wallet payment.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);

        adapter = new MarketTypeAdapter(this);
        typeList.setAdapter(adapter);

        getSourcesType();

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected returns early, so the adapter is not
                // redrawn.
                if (_position == position) return;
                _position = position;
                adapter.setSelectedIndex(position);
            }
        });
        if (sourcesVo != null) {
            apply.setText("续    费");
        }
    }

    // 获取货源市场类型
    private void getSourcesType() {
        ProMarketTypeApi api = new ProMarketTypeApi(new HttpOnNextListener<List<MarketType>>() {
            @Override
            public void onNext(List<MarketType> marketTypes) {
                adapter.setListData(marketTypes);
                // Categories are requested only after market types arrive, so the list and spinner
                // fill in that order.
                cateGory();
            }
        }, this);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void cateGory() {
        CateGoryListApi api = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(final List<Category> categories) {
                // Picks the spinner row whose id equals categoryId. For ids [5, 7] and categoryId
                // 0, no row matches, so checkedPosition stays 0 and categoryId becomes 5. After
                // this runs, the field holds the id of a listed category.
                int checkedPosition = 0;
                String[] names = new String[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    names[i] = categories.get(i).getName();
                    if (categoryId == categories.get(i).getId()) {
                        checkedPosition = i;
                    }
                }
                if (checkedPosition == 0) {
                    categoryId = categories.get(0).getId();
                }
                // names follows the order of categories, so a spinner position indexes categories
                // directly in the selection listener below.
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(BaseActivity.context, R.layout.spinner_right_text_14sp, names);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                selectType.setAdapter(spinnerAdapter);
                selectType.setSelection(checkedPosition);
                selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

    private void publishMarketSources() {
        PublishMarketSourcesPayApi api = new PublishMarketSourcesPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord obj) {
                payRecord = obj;
                // The server sets the amount, and it is kept so the later wallet deduction uses
                // the same figure.
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        // Sends the shop, session, chosen market type and category. adapter.getItem(_position)
        // assumes the market types have loaded before apply is pressed.
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // 市场类型
        api.setProductMarketTypeId(adapter.getItem(_position).getId());
        // 供应品类
        api.setCategoryId(categoryId);

        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow() {
        // PayPW receives the record id as text, the wallet balance and the amount due. Each of its
        // three callbacks ends this flow differently.
        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // A wallet payment is followed by the application request, and the local balance
                // is reduced only when that request succeeds.
                applySources();
            }

            @Override
            public void payByOnlineBack() {
                // The online path finishes at once and sends no further request.
                if (sourcesVo != null) {
                    SCToastUtil.showToast(context, "续费成功");
                } else {
                    SCToastUtil.showToast(context, "入驻成功");
                }
                // Result code 1 tells the calling screen that the entry was created or renewed.
                setResult(1);
                finish();
            }

            @Override
            public void payByZSBack() {
                //跳转H5界面
                Intent intent = new Intent(context, ZSWebActivity.class);
                // The web page receives the shop, session and payment id as query parameters. Its
                // outcome comes back through onActivityResult under request code 102.
                intent.putExtra("webUrl", "http://shop.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "" +
                        "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the payment page with result code 10 triggers the status check; any
        // other result leaves the screen open.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    private void queryPayStatus() {
        // Any successful response to the status query is treated as a completed payment; nothing
        // in the response is read.
        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (sourcesVo != null) {
                    SCToastUtil.showToast(context, "续费成功");
                } else {
                    SCToastUtil.showToast(context, "入驻成功");
                }
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // payRecord still holds the record from publishMarketSources, because this screen stays
        // open while the web page runs.
        api.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 申请入驻
    private void applySources() {
        PublishMarketSourcesApi api = new PublishMarketSourcesApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The new balance is computed from the userInfo read in onCreate, not re-read, and
                // is written to the local user database.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                if (sourcesVo != null) {
                    SCToastUtil.showToast(context, "续费成功");
                } else {
                    SCToastUtil.showToast(context, "入驻成功");
                }
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // 市场类型
        api.setProductMarketTypeId(adapter.getItem(_position).getId());
        // 供应品类
        api.setCategoryId(categoryId);

        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired in these two lifecycle calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_back, R.id.apply})
    public void onViewClicked(View view) {
        // One handler serves both ids bound by the view binder. Back just closes the screen, while
        // apply first asks for confirmation.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.apply:
                // The prompt names the market type at _position and says renew or open depending
                // on sourcesVo.
                String str = sourcesVo != null ? "续费" : "开通";
                new TextViewPW(this, view, "加入货源", "您即将" + str
                        + adapter.getItem(_position).getName() + "的货源市场！", new TextViewPW.CallBack() {

                    // Confirming starts the payment-record request; cancelling does nothing.
                    @Override
                    public void back() {
                        // 申请入驻
                        publishMarketSources();
                    }

                    @Override
                    public void cancelBack() {

                    }
                });
                break;
        }
    }
}
