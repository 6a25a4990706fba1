/*
 * Lets a shop apply for, or update, a factory direct-sale listing by choosing a category. onCreate
 * reads an optional cbrlShop extra: without it the agree button submits a new application, with it
 * the button updates the existing one and its category preselects the spinner. A new application
 * first creates a pay record, then shows a payment window; paying from the balance files the
 * application, paying online ends at once, and the web payment path returns through
 * onActivityResult to confirm status. Each successful path sets result 1 and finishes, so the
 * caller can refresh.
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
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.CbrlShop;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.AddCbrlShopApi;
import com.mellavo.manager.http.entry.api.AddCbrlShopPayApi;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.UpdateCbrlShopApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.PayPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 工厂直销
 */
public class FactoryApplyActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.select_type)
    Spinner selectType;
    @Bind(R.id.agree)
    TextView agree;

    /**
     * Zero until a category is known; holds the id sent with every add or update request and
     * follows the spinner selection.
     */
    private long categoryId = 0;
    private CbrlShop cbrlShop;
    /**
     * Set by the pay-record response; queryPayStatus reads its id, so it must still be set when
     * the web payment returns.
     */
    private PayRecord payRecord = null;
    private double payMoney = 0;
    private UserInfo userInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_factory_apply);
        ButterKnife.bind(this);

        title.setText("入驻工厂直销");

        cbrlShop = (CbrlShop) getIntent().getSerializableExtra("cbrlShop");
        if (cbrlShop == null) {
            agree.setText("提交申请");
        } else {
            categoryId = cbrlShop.getCategoryId();
            agree.setText("更新");
        }

        // userId, context, shopId and sessionId are inherited fields; the cached user's balance is
        // shown in the payment window and later reduced locally.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);

        cateGory();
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

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 102 is the web payment started in payByZSBack; result 10 from it triggers a
        // server check of the payment before finishing.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    private void cateGory() {

        CateGoryListApi cateGoryListApi = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(final List<Category> categories) {

                String[] data = new String[categories.size()];
                int default_select = 0;
                for (int i = 0; i < categories.size(); i++) {
                    data[i] = categories.get(i).getName();
                    // Finds the position of the current category so an update opens on it.
                    // Example: categoryId 7 with ids [3, 7, 9] gives default_select 1.
                    if( categoryId == categories.get(i).getId()){
                        default_select = i;
                    }
                }

                // Position 0 means either no match or a match at the first entry; both cases take
                // the first category's id, so a new application starts with the first category
                // rather than 0.
                if( default_select ==0){
                    categoryId = categories.get(0).getId();
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp, data);//创建Adapter对象
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表的风格
                selectType.setAdapter(adapter); // 绑定Adapter对象到控件对象
                selectType.setSelection(default_select);

                // 选择分类时记录分类ID
                selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Positions line up with the categories list because data was built in the
                        // same order.
                        categoryId = categories.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }, FactoryApplyActivity.this);
        HttpManager.getInstance().doHttpDeal(cateGoryListApi);
    }

    // 提交入驻申请
    private void addCbrlShop() {

        AddCbrlShopPayApi addCbrlShopApi = new AddCbrlShopPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(final PayRecord records) {

                // Keeps the record and its amount for the payment window and the later balance
                // deduction.
                payRecord = records;
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        }, FactoryApplyActivity.this);

        addCbrlShopApi.setShopId(shopId);
        addCbrlShopApi.setSessionId(sessionId);
        addCbrlShopApi.setCategoryId(categoryId);

        HttpManager.getInstance().doHttpDeal(addCbrlShopApi);
    }

    // 支付接口
    private void showPayWindow() {

        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {

                // Balance payment: the record is no longer needed, and addCbrl files the
                // application with the chosen category.
                payRecord = null;
                addCbrl();
            }

            @Override
            public void payByOnlineBack() {

                SCToastUtil.showToast(context, "申请提交成功，正在审核中，请耐心等待！");
                payRecord = null;
                setResult(1);
                finish();
            }

            @Override
            public void payByZSBack() {
                // Opens the web payment page with the shop, session and pay record id; the result
                // comes back to onActivityResult under request code 102.
                Intent intent = new Intent(context, ZSWebActivity.class);
                intent.putExtra("webUrl", "https://pay.example/NetPayMent_netPayMentPayTran?shopId=" + shopId
                        + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    // 查询支付是否成功
    private void queryPayStatus() {
        QueryPayStatusApi queryPayStatusApi = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object shopApplys) {
                // Any successful status response is taken as paid: the user is told the
                // application is under review and the screen closes with result 1.
                SCToastUtil.showToast(context, "申请提交成功，正在审核中，请耐心等待！");
                payRecord = null;
                setResult(1);
                finish();
            }
        }, this);

        queryPayStatusApi.setShopId(shopId);
        queryPayStatusApi.setSessionId(sessionId);
        queryPayStatusApi.setPayId(payRecord.getId() + "");

        HttpManager.getInstance().doHttpDeal(queryPayStatusApi);
    }

    // 扣费成功，添加入驻申请
    private void addCbrl() {
        AddCbrlShopApi addCbrlShopApi = new AddCbrlShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The local balance is reduced by hand to match the server charge. Example:
                // balance 100 and payMoney 30 store 70.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                SCToastUtil.showToast(context, "申请提交成功，正在审核中，请耐心等待！");
                setResult(1);
                finish();
            }
        }, FactoryApplyActivity.this);

        addCbrlShopApi.setShopId(shopId);
        addCbrlShopApi.setSessionId(sessionId);
        addCbrlShopApi.setCategoryId(categoryId);

        HttpManager.getInstance().doHttpDeal(addCbrlShopApi);
    }

    private void updateCbrl() {
        UpdateCbrlShopApi updateCbrlShopApi = new UpdateCbrlShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {

                SCToastUtil.showToast(context, "申请提交成功，正在审核中，请耐心等待！");
                setResult(1);
                finish();
            }
        }, FactoryApplyActivity.this);

        // Updating needs the existing listing's id and skips payment entirely.
        updateCbrlShopApi.setId(cbrlShop.getId());
        updateCbrlShopApi.setSessionId(sessionId);
        updateCbrlShopApi.setShopId(shopId);
        updateCbrlShopApi.setCategoryId(categoryId);

        HttpManager.getInstance().doHttpDeal(updateCbrlShopApi);
    }

    @OnClick({R.id.header_back, R.id.agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.agree:
                // cbrlShop decides the path: null goes through payment first, otherwise the
                // existing listing is updated directly.
                if( cbrlShop == null){
                    addCbrlShop();
                }else{
                    updateCbrl();
                }
                break;
        }
    }

}
