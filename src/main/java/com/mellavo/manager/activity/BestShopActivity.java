/*
 * Lets a shop apply for, renew or reapply for a best-shop listing, choosing a template type from a
 * list and a category from a spinner, both loaded from the server on creation. The optional
 * bestShop extra sets the mode: absent means a new application, isPass 0 means under review, 1
 * means renewal, and anything else shows the failure remark and offers reapplication. On submit,
 * shops with grade above 1 send the application directly. Others first get a pay record and pay
 * through PayPW; only the purse path then sends the application, while the online and web paths
 * finish once payment is reported or confirmed. Every successful path sets result 2 and finishes.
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
import com.mellavo.manager.adapter.BestShopTemplateAdapter;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BestShop;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.AppBestShopApi;
import com.mellavo.manager.http.entry.api.AppBestShopPayApi;
import com.mellavo.manager.http.entry.api.BestShopTypeListApi;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.UpdateBestShopApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.RegistrationPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BestShopActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.best_shop_template_list)
    MyListView templateList;
    @Bind(R.id.select_type)
    Spinner selectType;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.shop_fail_resonse)
    TextView shopFailResonse;

    private BestShopTemplateAdapter adapter;
    /**
     * Index of the selected template row, 0 by default; its adapter item id is sent as the
     * template type in every request.
     */
    private int _position = 0;

    private BestShop bestShop;
    private UserInfo userInfo;
    private ShopInfo shopInfo;
    /**
     * Category id sent with each request; seeded from an existing application, then replaced by
     * the spinner's choice.
     */
    private long categoryId = 0;

    /**
     * Pay record of the current payment attempt. It is kept through the web-payment round trip
     * because queryPayStatus reads its id, and it is cleared on each completed path.
     */
    private PayRecord payRecord = null;
    /**
     * Amount of the pay record, deducted from the locally stored balance after a successful apply.
     * It stays 0.0 on the direct path for shops with grade above 1, so the stored balance is
     * written back unchanged.
     */
    private double payMoney = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_best_shop);
        ButterKnife.bind(this);

        title.setText("每日好店申请");
        right.setText("介绍");
        // A null extra means no earlier application exists; it decides both the button label below
        // and which request submit sends.
        bestShop = (BestShop) getIntent().getSerializableExtra("bestShop");
        adapter = new BestShopTemplateAdapter(this);
        templateList.setAdapter(adapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected row does nothing, so the adapter only redraws on a
                // real change.
                if (_position == position){
                    return;
                }
                _position = position;
                adapter.setSelectedIndex(position);
            }
        });
        if (bestShop == null){
            submit.setText("提交申请");
        }else {
            categoryId = bestShop.getCategoryId();
            if (bestShop.getIsPass() == 0){
                submit.setText("审核中");
            }else if(bestShop.getIsPass() == 1){
                submit.setText("续费");
            }else {
                shopFailResonse.setVisibility(View.VISIBLE);
                shopFailResonse.setText("失败原因：" + bestShop.getRemark());
                submit.setText("重新申请");
            }
        }

        // Read from the local database with the ids held by the base activity. submit relies on
        // shopInfo's grade, and the pay window and balance update rely on userInfo's money.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        shopTemplate();
        cateGory();
    }

    /**
     * Reports pause and resume to the analytics agent so its session timing covers this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void shopTemplate(){
        // Fills the template list; _position keeps pointing at index 0 until the user picks a row.
        BestShopTypeListApi bestShopTypeListApi = new BestShopTypeListApi(new HttpOnNextListener<List<TemplateType>>() {
            @Override
            public void onNext(List<TemplateType> types) {
                adapter.setListData(types);
            }
        },this);
        bestShopTypeListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(bestShopTypeListApi);
    }

    private void cateGory(){
        final CateGoryListApi cateGoryListApi = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(final List<Category> categories) {
                // Builds the spinner labels in server order and finds the row whose id matches
                // categoryId. For example, ids 5, 8, 9 with categoryId 8 give j = 1, so the
                // spinner opens on the second name.
                String[] type = new  String[categories.size()];
                int j = 0;
                for(int i = 0, len = categories.size(); i < len; i++) {
                    type[i] = categories.get(i).getName();
                    if (categoryId == categories.get(i).getId()) {
                        j = i;
                    }
                }
                // j stays 0 when nothing matches, as for a new application with categoryId 0, so
                // categoryId falls back to the first category's id; in the example above it
                // becomes 5. A match at index 0 also lands here and keeps the same id.
                if (j == 0){
                    categoryId = categories.get(0).getId();
                }
                // This local adapter shadows the template adapter field only inside the callback.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context,R.layout.spinner_right_text_14sp, type);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                selectType.setAdapter(adapter);
                selectType.setSelection(j);
                selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The categories list captured from onNext maps the spinner position back
                        // to its id.
                        categoryId = categories.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        },this);
        HttpManager.getInstance().doHttpDeal(cateGoryListApi);
    }

    /**
     * Asks the server for a pay record for the chosen template and category; any application
     * request follows only after payment.
     */
    private void appBestShop() {
        AppBestShopPayApi api = new AppBestShopPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                BestShopActivity.this.payRecord = payRecord;
                payMoney = BestShopActivity.this.payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setTypeId(adapter.getItemId(_position));
        api.setCategoryId(categoryId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow(){
        // title serves only as the anchor view for the pay window. The pay record id goes in as a
        // string, followed later by the user's stored balance and the amount due.
        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // After a purse payment the record is no longer needed. The same apply or reapply
                // request as the direct path is sent, and on success it deducts payMoney from the
                // stored balance.
                payRecord = null;
                if (bestShop == null) {
                    bestShopApply();
                }else {
                    bestShopReapply();
                }
            }

            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context,"申请提交成功，请耐心等待审核！");
                payRecord = null;
                setResult(2);
                finish();
            }

            @Override
            public void payByZSBack() {
                // payRecord is left set here because the status query on return needs its id. The
                // page address carries shopId, sessionId and the pay id as query parameters.
                Intent intent = new Intent(context, ZSWebActivity.class);
                intent.putExtra("webUrl", "http://www.shop.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of 10 from the payment page under request code 102 triggers confirmation;
        // any other return leaves the screen open with the pay record kept.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    /**
     * Confirms the web payment for the pay record still held from showPayWindow. On success it
     * reports the application as submitted and closes with result 2.
     */
    private void queryPayStatus(){
        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context,"申请提交成功，请耐心等待审核！");
                payRecord = null;
                setResult(2);
                finish();
            }
        },this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void bestShopApply(){
        AppBestShopApi api = new AppBestShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Deducts the paid amount from the locally stored balance; for example, 100.0
                // minus 30.0 stores 70.0.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney );
                SCToastUtil.showToast(context,"申请提交成功，请耐心等待审核！");
                setResult(2);
                finish();
            }
        },this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setCategoryId(categoryId);
        api.setTypeId(adapter.getItemId(_position));
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Updates the existing application identified by bestShop's id instead of creating a new one.
     * bestShop must be non-null here, and both submit and payByPurseBack check that before
     * calling.
     */
    private void bestShopReapply(){
        UpdateBestShopApi updateBestShopApi = new UpdateBestShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context,"申请提交成功，请耐心等待审核！");
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney );
                setResult(2);
                finish();
            }
        },this);
        updateBestShopApi.setId(bestShop.getId());
        updateBestShopApi.setShopId(shopId);
        updateBestShopApi.setSessionId(sessionId);
        updateBestShopApi.setCategoryId(categoryId);
        updateBestShopApi.setTypeId(adapter.getItemId(_position));
        HttpManager.getInstance().doHttpDeal(updateBestShopApi);
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                new RegistrationPW(this,view,"每日好店",getResources().getString(R.string.best_shop_info),null);
                break;
            case R.id.submit:
                // Grade above 1 skips payment and submits at once; lower grades go through
                // appBestShop and the pay window. In both branches an application under review
                // (isPass 0) only gets a toast. A missing application is created, and any other
                // state is reapplied.
                if (shopInfo.getGrade() > 1){
                    if (bestShop == null){
                        bestShopApply();
                    }else {
                        if (bestShop.getIsPass() == 0){
                            SCToastUtil.showToast(context,"申请已提交过，正在审核，请耐心等待！");
                        }else {
                            bestShopReapply();
                        }
                    }
                }else {
                    if (bestShop == null){
                        appBestShop();
                    }else {
                        if (bestShop.getIsPass() == 0){
                            SCToastUtil.showToast(context,"申请已提交过，正在审核，请耐心等待！");
                        }else {
                            appBestShop();
                        }
                    }
                }
                break;
        }
    }
}
