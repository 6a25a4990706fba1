/*
 * Handles a shop's featured-product listing: a new application, a renewal or a re-application
 * after rejection. onCreate fills the form from an optional "bestProduct" extra and reads the
 * cached balance and shop info. It then loads categories and price packages into two spinners,
 * whose selections write categoryId and typeId. The product comes back from SelectProductActivity
 * through onActivityResult. Confirming either updates a rejected listing directly, or requests a
 * pay record and shows PayPW; the wallet, online and web payment callbacks then save, update or
 * confirm the payment before finishing with result 1.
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
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BestProduct;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.entry.api.BestProductTypeListApi;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.entry.api.SaveBestProductApi;
import com.mellavo.manager.http.entry.api.SaveBestProductPayApi;
import com.mellavo.manager.http.entry.api.UpdateBestProductApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AddBestProductActivity extends BaseActivity{

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.select_type)
    Spinner selectType;
    @Bind(R.id.date_spinner)
    Spinner dateSpinner;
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
    @Bind(R.id.fail_text)
    TextView failText;
    @Bind(R.id.sure)
    TextView sure;

    /**
     * Set only when the caller passes an existing listing; null means a new application. It
     * decides the title, the button text and whether confirming saves or updates.
     */
    private BestProduct bestProduct;
    /**
     * Product to feature. It is null until one is picked or taken from bestProduct, and confirming
     * is refused while it is null.
     */
    private ProductItem productItem;

    /**
     * Seeded from bestProduct so the spinner can preselect it. Once the list loads, it holds an id
     * from that list, even when it started at 0.
     */
    private long categoryId = 0l;
    private long typeId = 0l;

    /**
     * Read from the local database; its grade picks the discount label shown on each package.
     */
    private ShopInfo shopInfo;

    /**
     * Balance from the local user record. After a wallet payment, the local balance is rewritten
     * as userMoney minus payMoney.
     */
    private double userMoney = 0; //用户余额

    /**
     * Pay record from SaveBestProductPayApi. Its id feeds the pay window, the web payment URL and
     * queryPayStatus; it is cleared once a payment path completes.
     */
    private PayRecord payRecord = null;

    private double payMoney; //支付总额

    /**
     * Title and button text default to the add case; an existing listing switches them before the
     * shared lookups and requests run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_best_product_add);
        ButterKnife.bind(this);
        title.setText("添加精选商品");

        bestProduct = (BestProduct) getIntent().getSerializableExtra("bestProduct");
        if(bestProduct!=null){
            title.setText("修改精选商品");
            categoryId = bestProduct.getCategoryId();
            typeId = bestProduct.getTemplateId();
            // isPass 1 turns the button into renew. isPass 2 shows the rejection remark and offers
            // re-application. Any other value keeps the default button text.
            if(bestProduct.getIsPass() == 1){
                sure.setText("续    费");
            } else if(bestProduct.getIsPass() == 2){
                failText.setVisibility(View.VISIBLE);
                failText.setText(bestProduct.getRemark());
                sure.setText("重新申请");
            }

            // The product block stays hidden until a product is known.
            selectProRelative.setVisibility(View.VISIBLE);
            productItem = bestProduct.getProduct();
            ViewGroup.LayoutParams params = productLogo.getLayoutParams();
            // The logo is made square, each side the same fraction of W, and cast down to whole
            // pixels.
            params.height = (int) (0.24074075f * W);
            params.width = (int) (0.24074075f * W);
            productLogo.setLayoutParams(params);
            // One token in the image URL is replaced before Glide loads it. ic_empty shows while
            // loading and on error, and centerCrop fills the square.
            Glide.with(AddBestProductActivity.this).load(productItem.getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productLogo);
            productName.setText(productItem.getName());
            // The price is shown with two decimals; for example, 12.5 becomes "12.50".
            productPrice.setText(String.format("%.2f",productItem.getPrice()));
            productCount.setText("库存：" + productItem.getCount());
        }

        // Both values are read before the requests start, because the package callback reads
        // shopInfo's grade and the payment step uses userMoney.
        userMoney = UserDbManager.getInstance(context).getUserInfo(userId).getMoney();
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);

        // Both requests are asynchronous and may finish in either order. Each one touches only its
        // own spinner and id.
        cateGory();
        bestProType();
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
     * 获取行业类型
     */
    private void cateGory(){
        CateGoryListApi listApi = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(final List<Category> categories) {
                // Builds the name array and finds the entry whose id equals categoryId, defaulting
                // to index 0. For example, with ids [5, 9, 12], a categoryId of 9 selects index 1,
                // while 0 for a new listing selects index 0 and categoryId becomes 5.
                String[] types = new String[categories.size()];
                int selectIndex = 0;
                for(int i=0; i<categories.size(); i++){
                    types[i] = categories.get(i).getName();

                    if(categoryId == categories.get(i).getId()){
                        selectIndex = i;
                    }
                }
                categoryId = categories.get(selectIndex).getId();

                ArrayAdapter typeAdapter = new ArrayAdapter(context, R.layout.spinner_right_text_14sp, types);
                typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                selectType.setAdapter(typeAdapter);
                selectType.setSelection(selectIndex);
                // Later picks overwrite categoryId with the id at the chosen position. The
                // listener also fires for the initial selection, which only writes the same id
                // again.
                selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        categoryId = categories.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        },this);
        HttpManager.getInstance().doHttpDeal(listApi);
    }

    /**
     * 精选商品套餐
     */
    private void bestProType(){
        BestProductTypeListApi httpApi = new BestProductTypeListApi(new HttpOnNextListener<List<TemplateType>>() {
            @Override
            public void onNext(final List<TemplateType> templateTypes) {

                String zhe = "";
                // Grades 2 and 3 append a discount label to every package text; other grades
                // append nothing.
                if(shopInfo.getGrade() == 2){
                    zhe = "（8折）";
                } else if(shopInfo.getGrade() == 3){
                    zhe = "（5折）";
                }

                String[] dates = new String[templateTypes.size()];
                int selectIndex = 0;
                for(int i=0; i<templateTypes.size(); i++){
                    // Each label is price, "元/", day count, "天", then the label. For example,
                    // price 30, 7 days and grade 2 give "30元/7天（8折）". The price shown is the
                    // package price as returned.
                    dates[i] = templateTypes.get(i).getPrice() +"元/" + templateTypes.get(i).getDayCount() + "天" + zhe;

                    if(typeId == templateTypes.get(i).getId()){
                        selectIndex = i;
                    }
                }
                // The same preselect rule as categories: the matching typeId's index, else the
                // first package.
                typeId = templateTypes.get(selectIndex).getId();

                ArrayAdapter dateAdapter = new ArrayAdapter(context, R.layout.spinner_right_text_14sp, dates);
                dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dateSpinner.setAdapter(dateAdapter);
                dateSpinner.setSelection(selectIndex);
                dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        typeId = templateTypes.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        },this);
        // This request carries the session id; the category request sets none.
        httpApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(httpApi);
    }

    /**跳转页面回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is treated as a picked product whatever the request code, and data must
        // carry a "productItem" extra. The product block is then filled the same way as in
        // onCreate.
        if(resultCode == 1){
            selectProRelative.setVisibility(View.VISIBLE);

            productItem = (ProductItem) data.getSerializableExtra("productItem");
            ViewGroup.LayoutParams params = productLogo.getLayoutParams();
            params.height = (int) (0.24074075f * W);
            params.width = (int) (0.24074075f * W);
            productLogo.setLayoutParams(params);
            Glide.with(AddBestProductActivity.this).load(productItem.getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productLogo);
            productName.setText(productItem.getName());
            productPrice.setText(String.format("%.2f",productItem.getPrice()));
            productCount.setText("库存：" + productItem.getCount());

        } else if (requestCode == 102 && resultCode == 10) { //网页支付回调
            queryPayStatus();
        }
    }

    /**
     * 查询支付结果
     */
    private void queryPayStatus(){
        // On success it shows the submitted or renewed message, clears payRecord and finishes with
        // result 1. This path does not touch the local balance.
        QueryPayStatusApi httpApi = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object resulte) {
                if(bestProduct == null){
                    SCToastUtil.showToast(context, "申请提交成功，请耐心等待审核！");
                } else {
                    SCToastUtil.showToast(context, "续费成功");
                }
                payRecord = null;
                setResult(1);
                finish();
            }
        },this);
        httpApi.setShopId(shopId);
        httpApi.setSessionId(sessionId);
        // payRecord must already be set by saveBestProduct before the web page was opened.
        httpApi.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(httpApi);
    }

    /**
     * 申请支付
     */
    private void saveBestProduct(){
        // Requests a pay record for the chosen product, category and package. The record's id and
        // amount are kept, then the pay window opens.
        SaveBestProductPayApi httpApi = new SaveBestProductPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord entry) {
                payRecord = entry;
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        },this);
        httpApi.setShopId(shopId);
        httpApi.setSessionId(sessionId);
        httpApi.setProductId(productItem.getId());
        httpApi.setCategoryId(categoryId);
        httpApi.setTypeId(typeId);
        HttpManager.getInstance().doHttpDeal(httpApi);
    }

    /**
     * 支付弹窗
     */
    private void showPayWindow(){
        // PayPW gets the pay record id, the balance and the amount due, and reports the chosen
        // method through one of three callbacks.
        new PayPW(AddBestProductActivity.this, title, payRecord.getId() + "", 0, 1, userMoney, payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Wallet payment: payRecord is cleared, then a new listing is saved or an existing
                // one is updated. In both cases the local balance is deducted inside their success
                // callbacks.
                payRecord = null;
                if(bestProduct == null){
                    saveBestPro();
                } else {
                    updateBestPro();
                }
            }

            @Override
            public void payByOnlineBack() {
                // Online payment makes no save or update call here. It only shows the message and
                // finishes with result 1.
                if(bestProduct == null){
                    SCToastUtil.showToast(context, "申请提交成功，请耐心等待审核！");
                } else {
                    SCToastUtil.showToast(context, "续费成功");
                }
                payRecord = null;
                setResult(1);
                finish();
            }

            @Override
            public void payByZSBack() {
                // Web payment opens ZSWebActivity with the shop, session and pay id in the URL.
                // Request code 102 lets onActivityResult query the status afterwards, so payRecord
                // is kept.
                Intent intent = new Intent(context, ZSWebActivity.class);
                intent.putExtra("webUrl", "https://www.pay.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * 保存精选商品
     */
    private void saveBestPro(){
        // On success the local balance becomes userMoney minus payMoney; for example, 100 − 30
        // leaves 70. It then finishes with result 1.
        SaveBestProductApi httpApi = new SaveBestProductApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object resulte) {
                UserDbManager.getInstance(context).updateMoney(userId, userMoney-payMoney);
                SCToastUtil.showToast(context, "申请提交成功，请耐心等待审核！");
                setResult(1);
                finish();
            }
        },this);
        httpApi.setShopId(shopId);
        httpApi.setSessionId(sessionId);
        httpApi.setProductId(productItem.getId());
        httpApi.setTypeId(typeId);
        httpApi.setCategoryId(categoryId);
        HttpManager.getInstance().doHttpDeal(httpApi);
    }

    /**
     * 修改精选商品
     */
    private void updateBestPro(){
        // Reached after a wallet renewal (isPass 1), which deducts the balance, or from confirm
        // when isPass is not 1, which needs no payment. For isPass values other than 1 and 2, no
        // message is shown, but it still finishes with result 1.
        UpdateBestProductApi httpApi = new UpdateBestProductApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object resulte) {
                if(bestProduct.getIsPass() == 1){ //续费
                    SCToastUtil.showToast(context, "续费成功");
                    UserDbManager.getInstance(context).updateMoney(userId, userMoney - payMoney);
                } else if(bestProduct.getIsPass() == 2){
                    SCToastUtil.showToast(context, "申请提交成功，请耐心等待审核！");
                }
                setResult(1);
                finish();
            }
        },this);
        // The existing listing id is sent along with the current product, package and category
        // picks, so any changes on this screen are saved.
        httpApi.setId(bestProduct.getId());
        httpApi.setShopId(shopId);
        httpApi.setSessionId(sessionId);
        httpApi.setProductId(productItem.getId());
        httpApi.setTypeId(typeId);
        httpApi.setCategoryId(categoryId);
        HttpManager.getInstance().doHttpDeal(httpApi);
    }

    /**
     * All three bound views share this handler and are told apart by id.
     */
    @OnClick({R.id.header_back, R.id.select_product, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.select_product:  //选择商品
                // The selector opens with request code 1 only if the shop has at least one product
                // type; otherwise a popup asks the user to add product categories and products
                // first.
                GetTypeListApi typeListApi = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
                    @Override
                    public void onNext(List<ProductType> list) {
                        if(list.size() > 0){
                            startActivityForResult(new Intent(context, SelectProductActivity.class), 1);
                        } else {
                            new TextViewPW(AddBestProductActivity.this, title, "添加商品分类", "请添加商品分类和商品", null);
                        }
                    }
                },this);
                typeListApi.setShopId(shopId);
                typeListApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(typeListApi);
                break;
            case R.id.sure:   //确定
                // Nothing is sent until a product is known, whether picked or taken from the
                // existing listing.
                if(productItem == null){
                    SCToastUtil.showToast(context, "请选择商品！");
                    return;
                }

                // New listings and renewals go through payment first. Any existing listing with
                // isPass other than 1 is updated directly without payment.
                if(bestProduct == null){
                    saveBestProduct();
                } else {
                    if(bestProduct.getIsPass() == 1){ //续费，先进行支付
                        saveBestProduct();
                    } else { //重新申请，不需要支付
                        updateBestPro();
                    }
                }
                break;
        }
    }
}
