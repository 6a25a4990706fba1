/*
 * Lists the available page templates in a horizontally laid out grid and runs the purchase or
 * free-add flow for a chosen one. Paid templates go through a chain of asynchronous steps: fetch
 * price options, pick one in a popup, confirm in a second popup, create a payment record, then
 * show a payment popup offering wallet, web or online payment. payRecord and payMoney carry the
 * payment record between the last two steps. userInfo is loaded once in onCreate and supplies the
 * wallet balance that is shown and later debited locally.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ModelAdapter;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.Template;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.AddTemplateApi;
import com.mellavo.manager.http.entry.api.AllTempLateApi;
import com.mellavo.manager.http.entry.api.BuyTemplateApi;
import com.mellavo.manager.http.entry.api.BuyTemplatePayApi;
import com.mellavo.manager.http.entry.api.GetTemplateTypesApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.BuyTemplatePW;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TemplateTypePW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ModelActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.model_image_list)
    GridView lv;
    private ModelAdapter adapter;
    private DisplayMetrics dm;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_model);
        ButterKnife.bind(this);
        title.setText("个性模板");

        adapter = new ModelAdapter(this);
        lv = (GridView) findViewById(R.id.model_image_list);
        lv.setAdapter(adapter);

        // The user record is read from the local database here, once; its balance is what the pay
        // window and the post-purchase update use.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        // Screen metrics must exist before the template response arrives, since its handler sizes
        // the grid from them.
        getScreenDen();
        allModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 查询备选模板
     */
    private void allModel() {
        AllTempLateApi allTempLateApi = new AllTempLateApi(new HttpOnNextListener<List<Template>>() {
            @Override
            public void onNext(List<Template> templates) {
                adapter.setListData(templates);
                ViewGroup.LayoutParams linearParams = lv.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = templates.size() * dm.widthPixels;// 每个模板占一屏宽
                lv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                // Column count equals template count, so the grid forms a single row; for example
                // 3 templates on a 1080-pixel screen give a 3240-pixel wide grid with 3 columns of
                // one screen each.
                lv.setNumColumns(templates.size());
            }
        }, this);

        allTempLateApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(allTempLateApi);
    }

    //获取屏幕分辨率
    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public void lookTemplate(Template temp) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webTitle", temp.getName());
        // The shop ID is concatenated directly onto the template URL with nothing in between.
        intent.putExtra("webUrl", temp.getUrl() + shopId);
        startActivity(intent);
    }

    /**
     * Only routes the request: an isFree of 0 starts the paid flow, and any other value, not just
     * 1, adds the template for free.
     */
    public void getTemplateTypes(final Template template) {
        if (template.getIsFree() == 0) {//0 购买
            buyTemplate(template);
        } else {//免费
            addFreeTemplate(template);
        }

    }

    /**
     * 买模板
     *
     * @param template
     */
    private void buyTemplate(final Template template) {
        final GetTemplateTypesApi getTemplateTypesApi = new GetTemplateTypesApi(new HttpOnNextListener<List<TemplateType>>() {
            @Override
            public void onNext(final List<TemplateType> listl) {
                // An empty price list ends the flow with a no-price toast; otherwise the type
                // popup is shown with the template's name.
                if (listl.size() > 0) {
                    TemplateTypePW tempPw = new TemplateTypePW(ModelActivity.this, title, listl, template.getName(), new TemplateTypePW.CallBack() {
                        @Override
                        public void back(final TemplateType templateType) {
                            // Choosing a price type opens the confirmation popup; only confirming
                            // it creates the payment record for that type.
                            BuyTemplatePW buyPw = new BuyTemplatePW(ModelActivity.this, title, templateType, template.getName(), new BuyTemplatePW.BuyCallBack() {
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
        }, this);
        getTemplateTypesApi.setSessionId(sessionId);
        getTemplateTypesApi.setTemplateId(template.getId());

        HttpManager.getInstance().doHttpDeal(getTemplateTypesApi);
    }

    /**
     * Set by the BuyTemplatePayApi response and read by showPayWindow; payRecord is cleared after
     * wallet or online payment but kept for web payment, whose URL needs its ID.
     */
    private double payMoney = 0D;
    private PayRecord payRecord = null;

    //获取付款记录
    private void BuyTemplatePayApi(final TemplateType templateType) {
        BuyTemplatePayApi buyTemplateApi = new BuyTemplatePayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                ModelActivity.this.payRecord = payRecord;
                // payMoney is taken from the server's record rather than from the templateType
                // price, so the window shows what the server will charge.
                payMoney = ModelActivity.this.payRecord.getMoney();
                showPayWindow(templateType);
            }
        }, this);
        buyTemplateApi.setShopId(shopId);
        buyTemplateApi.setUserId(Long.valueOf(userId));
        buyTemplateApi.setSessionId(sessionId);
        buyTemplateApi.setTempTypeId(templateType.getId());
        HttpManager.getInstance().doHttpDeal(buyTemplateApi);
    }

    //显示支付窗口
    private void showPayWindow(final TemplateType templateType) {
        // The pay window gets the record ID as a string, the cached wallet balance and the amount
        // due; each callback below handles one payment choice.
        PayPW pw = new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                payRecord = null;
                // Wallet payment clears the record first, then asks the server to complete the
                // purchase.
                BuyTemplateApi(templateType);//钱包方式付款
            }

            @Override
            public void payByZSBack() {
                Intent p = new Intent(context, ZSWebActivity.class);
                StringBuilder sb = new StringBuilder();
                // The web payment page is identified by shop, session and payment record ID, and
                // opened for a result with request code 102.
                sb.append("http://www.mall.example/NetPayMent_netPayMentPayTran?")
                        .append("shopId=" + shopId)
                        .append("&sessionId=" + sessionId)
                        .append("&payId=" + payRecord.getId());
                p.putExtra("webUrl", sb.toString());
                startActivityForResult(p, 102);
            }

            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context, "提交成功，正在生成中，请耐心等待");
                payRecord = null;
                finish();
            }
        });

    }

    //购买模板
    private void BuyTemplateApi(final TemplateType templateType) {
        BuyTemplateApi buyTemplateApi1 = new BuyTemplateApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "购买成功");
                // The new local balance is the onCreate snapshot minus the type's price; for
                // example 100.0 less a price of 30.0 stores 70.0.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - templateType.getPrice());//更新钱包余额
            }
        }, this);
        buyTemplateApi1.setShopId(shopId);
        buyTemplateApi1.setSessionId(sessionId);
        buyTemplateApi1.setUserId(userId);
        buyTemplateApi1.setTempTypeId(templateType.getId());
        HttpManager.getInstance().doHttpDeal(buyTemplateApi1);
    }

    /**
     * 添加免费模板
     *
     * @param template
     */
    private void addFreeTemplate(Template template) {
        AddTemplateApi addTemplateApi = new AddTemplateApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "免费模板添加成功");
            }
        }, this);

        addTemplateApi.setShopId(shopId);
        addTemplateApi.setSessionId(sessionId);
        // The template's own ID is sent as the type ID, unlike the paid flow, which sends the
        // chosen TemplateType's ID.
        addTemplateApi.setTempTypeId(template.getId());
        HttpManager.getInstance().doHttpDeal(addTemplateApi);
    }

    @OnClick({R.id.header_back})
    public void onViewClicked() {
        finish();
    }
}
