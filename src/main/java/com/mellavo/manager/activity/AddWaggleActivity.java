/*
 * Screen for publishing a 摇一摇 entry: the user picks a per-draw amount fetched from the server, a
 * draw count from a fixed list, and a product, and the total is recomputed on each spinner change.
 * On confirm it asks the server for a PayRecord, then opens a pay window whose three callbacks
 * lead to a purse order (saveDrawCash), an immediate finish, or a web payment whose return
 * triggers queryPayStatus. The spinner positions onesMoneyIndex and selectIndex are shared state
 * read by the total calculation and by both save requests. Every success path calls setResult(1)
 * and finishes.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DrawCashType;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.DrawCashTypeListApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.SaveDrawCashApi;
import com.mellavo.manager.http.entry.api.SaveDrawCashPayApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddWaggleActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.ones_money_spinner)
    Spinner onesMoney;
    @Bind(R.id.sum_times_spinner)
    Spinner sumTimes;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.product_logo)
    ImageView productLogo;
    @Bind(R.id.product_name)
    TextView productName;
    @Bind(R.id.product_price)
    TextView productPrice;
    @Bind(R.id.product_count)
    TextView productCount;
    @Bind(R.id.select_product_relative)
    RelativeLayout selectProRelative;
    /**
     * 1000次,2000次,3000次,5000次
     */
    private int[] nums = new int[]{1000, 2000, 3000, 5000};
    /**
     * Labels parallel to nums; position i in the draw-count spinner maps to nums[i], so both
     * arrays must stay the same length and order.
     */
    private String[] numNames = new String[]{"1000次", "2000次", "3000次", "5000次"};
    /**
     * 请求返回的单注金钱列表
     */
    private List<DrawCashType> drawCashTypes = new ArrayList<>();

    /**
     * Position in the amount spinner and index into drawCashTypes; stays 0 until a selection
     * happens.
     */
    private int onesMoneyIndex = 0;
    /**
     * Position in the draw-count spinner and index into nums and numNames.
     */
    private int selectIndex = 0;

    /**
     * 需要支付的金额
     */
    private double payMoney;
    /**
     * 选中的商品
     */
    private ProductItem productItem;

    /**
     * 支付记录
     */
    private PayRecord payRecord = null;
    /**
     * 用户信息
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_waggle_add);
        ButterKnife.bind(this);
        title.setText("添加摇一摇");
        ArrayAdapter arrayAdapter = new ArrayAdapter(context,
                R.layout.spinner_left_text_b3, numNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sumTimes.setAdapter(arrayAdapter);
        // The size check inside the listener covers a selection callback arriving before the
        // amount list has loaded, when drawCashTypes is still empty.
        sumTimes.setSelection(selectIndex);
        sumTimes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectIndex = position;
                if (drawCashTypes.size() > 0) {
                    // Total is draw count times per-draw amount, e.g. 2000 draws at 0.5 gives
                    // 1000.0, shown with one decimal.
                    payMoney = nums[selectIndex] * drawCashTypes.get(onesMoneyIndex).getOnesMoney();
                    totalMoney.setText(String.format("%.1f", payMoney));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Local copy of the user, read by userId; its balance is passed to the pay window and
        // reduced after a purse payment.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        drawCashTypeList();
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
     * 摇一摇类型列表
     */
    private void drawCashTypeList() {
        DrawCashTypeListApi drawCashTypeListApi = new DrawCashTypeListApi(new HttpOnNextListener<List<DrawCashType>>() {
            @Override
            public void onNext(List<DrawCashType> list) {
                // An empty reply leaves drawCashTypes empty and the amount spinner without an
                // adapter, so the confirm button only shows the no-amount toast.
                if (list.size() > 0) {
                    drawCashTypes.addAll(list);
                    String[] moneyNames = new String[drawCashTypes.size()];
                    for (int i = 0; i < moneyNames.length; i++) {
                        // Each label is just the amount's string form, in the same order as
                        // drawCashTypes so spinner positions index it directly.
                        moneyNames[i] = "" + drawCashTypes.get(i).getOnesMoney();
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(context,
                            R.layout.spinner_left_text_b3, moneyNames);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    onesMoney.setAdapter(arrayAdapter);
                    onesMoney.setSelection(onesMoneyIndex);
                    onesMoney.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            onesMoneyIndex = position;
                            // No size check is needed here because this listener is only attached
                            // after the list was filled.
                            payMoney = nums[selectIndex] * drawCashTypes.get(onesMoneyIndex).getOnesMoney();
                            totalMoney.setText(String.format("%.1f", payMoney));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(drawCashTypeListApi);
    }

    @OnClick({R.id.header_back, R.id.select_product, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.select_product:
                // Product categories are fetched first; the product picker opens only if at least
                // one exists, otherwise a popup anchored on the title tells the user to add
                // categories and products.
                GetTypeListApi getTypeListApi = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
                    @Override
                    public void onNext(List<ProductType> list) {
                        if (list.size() > 0) {
                            startActivityForResult(new Intent(context, SelectProductActivity.class), 1);
                        } else {
                            new TextViewPW(AddWaggleActivity.this, title, "添加商品分类", "请添加商品分类和商品", null);
                        }
                    }
                }, this);
                getTypeListApi.setShopId(shopId);
                getTypeListApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(getTypeListApi);

                break;
            case R.id.sure:
                //下单
                if (productItem == null) {
                    SCToastUtil.showToast(context, "请选择商品！");
                } else if (drawCashTypes.isEmpty()) {
                    SCToastUtil.showToast(context, "暂无单注金额！");
                } else {
                    saveDrawCashByOnline();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code 1 is treated as a product pick, whichever request started it; the
        // returned ProductItem is stored and shown.
        if (resultCode == 1) {
            selectProRelative.setVisibility(View.VISIBLE);
            productItem = (ProductItem) data.getSerializableExtra("productItem");
            ViewGroup.LayoutParams params = productLogo.getLayoutParams();
            // The logo is made square, each side W scaled by the same factor.
            params.height = (int) (W * 0.24074075f);
            params.width = (int) (W * 0.24074075f);
            productLogo.setLayoutParams(params);
            // The image URL has its "YM0000" token replaced by "430X430" before loading, with
            // ic_empty shown while loading and on error.
            Glide.with(this)
                    .load(productItem.getImage().replace("YM0000", "430X430"))
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .centerCrop()
                    .into(productLogo);
            productName.setText(productItem.getName());
            productPrice.setText(String.format("%.2f", productItem.getPrice()));
            productCount.setText("库存：" + productItem.getCount());
        } else if (requestCode == 102 && resultCode == 10) {

            queryPayStatus();
        }
    }

    /**
     * 查询发布摇一摇支付状态
     */
    private void queryPayStatus() {
        QueryPayStatusApi queryPayStatusApi = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "发布成功");
                payRecord = null;
                setResult(1);
                finish();
            }
        }, this);
        queryPayStatusApi.setShopId(shopId);
        queryPayStatusApi.setSessionId(sessionId);
        // Depends on payRecord still holding the record from saveDrawCashByOnline; the web-payment
        // path does not clear it before this point.
        queryPayStatusApi.setPayId("" + payRecord.getId());
        HttpManager.getInstance().doHttpDeal(queryPayStatusApi);
    }

    /**
     * 生成支付记录
     */
    private void saveDrawCashByOnline() {
        SaveDrawCashPayApi saveDrawCashPayApi = new SaveDrawCashPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord o) {
                payRecord = o;
                // The server's amount replaces the locally computed total, so the pay window and
                // the later balance update use the server value.
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        saveDrawCashPayApi.setShopId(shopId);
        saveDrawCashPayApi.setSessionId(sessionId);
        saveDrawCashPayApi.setProductId(productItem.getId());
        // The amount type, draw count and product all come from the current selections;
        // saveDrawCash sends the same three values again after a purse payment.
        saveDrawCashPayApi.setDrawCashTypeId(drawCashTypes.get(onesMoneyIndex).getId());
        saveDrawCashPayApi.setSumTimes(nums[selectIndex]);
        HttpManager.getInstance().doHttpDeal(saveDrawCashPayApi);
    }

    /**
     * 显示支付窗口
     */
    private void showPayWindow() {
        // The window gets the pay id as a string, the user's stored balance and payMoney; which
        // path the user takes is reported only through the three callbacks.
        new PayPW(this, title, payRecord.getId() + "", 0L, 1,
                userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // The pay record is dropped before the order is saved, since the purse path never
                // queries payment status.
                payRecord = null;
                saveDrawCash();
            }

            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context, "发布成功");
                payRecord = null;
                setResult(1);
                finish();
            }

            @Override
            public void payByZSBack() {
                Intent intent = new Intent(context, ZSWebActivity.class);
                // The web payment page gets shop, session and pay id as query parameters and opens
                // with request code 102, which onActivityResult checks together with result 10.
                intent.putExtra("webUrl", "https://pay.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * 生成订单
     */
    private void saveDrawCash() {
        SaveDrawCashApi saveDrawCashApi = new SaveDrawCashApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The locally stored balance is lowered by the amount paid, e.g. 1500 minus 1000
                // leaves 500; the server is not asked for a new balance here.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                SCToastUtil.showToast(context, "发布成功");
                setResult(1);
                finish();
            }
        }, this);
        saveDrawCashApi.setShopId(shopId);
        saveDrawCashApi.setSessionId(sessionId);
        saveDrawCashApi.setDrawCashTypeId(drawCashTypes.get(onesMoneyIndex).getId());
        saveDrawCashApi.setSumTimes(nums[selectIndex]);
        saveDrawCashApi.setProductId(productItem.getId());
        HttpManager.getInstance().doHttpDeal(saveDrawCashApi);
    }
}
