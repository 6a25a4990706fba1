/*
 * Shows one shop, chosen by the shopId extra, with its avatar, name, grade icons, an image
 * carousel and a paged grid of its products. onCreate sizes the header images and then starts
 * three independent requests. Shop info fills the header, carousel and icons and enables the
 * share, contact, intro and chat actions; the category list fills the picker; and the first
 * product page fills the grid. Products load ten per page, driven by pageNo, foodTypeId and
 * canUpdate, which both the scroll-to-bottom listener and the category picker change before
 * calling proFromType. Every bound click arrives at onViewClicked.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ShopProAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.api.CollectShopApi;
import com.mellavo.manager.http.entry.api.FindShopGoodsApi;
import com.mellavo.manager.http.entry.api.FoodTypeByShopApi;
import com.mellavo.manager.http.entry.api.GetShopApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.AutoAd;
import com.mellavo.manager.utils.GlideCircleTransform;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyGridView;
import com.mellavo.manager.widows.LinkPW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.StringListPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopDetailsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.shop_images_viewpager)
    ViewPager viewpager;
    @Bind(R.id.shop_image)
    ImageView shopImage;
    @Bind(R.id.shop_image_bg)
    ImageView shopImageBg;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.authen_ico)
    ImageView authenIco;
    @Bind(R.id.real_ico)
    ImageView realIco;
    @Bind(R.id.crown_ico)
    ImageView crownIco;
    @Bind(R.id.shop_pro_grid)
    MyGridView shopProGrid;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.ll)
    LinearLayout ll;

    private AutoAd autoAd;
    /**
     * Becomes 0 when the launching intent carries no shopId extra. It is used as the shop for
     * every request and in the app and chat URLs.
     */
    private long shopId;
    /**
     * Stays null until getShopInfo's response arrives, so the click branches that need it do
     * nothing before then.
     */
    private ShopInfo shopInfo;
    /**
     * Holds the names shown in the category picker, in the same order as productTypes, so a picked
     * index selects the matching ProductType. It is null until the categories load, and a picker
     * tap does nothing before that.
     */
    private String[] types;
    private ShopProAdapter adapter;
    /**
     * Category sent with each product request; it stays 0 until a category is picked.
     */
    private long foodTypeId = 0;

    private List<ProductType> productTypes = new ArrayList<>();
    /**
     * Collects every loaded page for the current category. The adapter is given this same list,
     * and picking a category clears it.
     */
    private List<ProductItem> productItems = new ArrayList<>();

    /**
     * Page number sent by proFromType, starting at 1. The scroll listener increments it before
     * each request, and picking a category resets it to 1.
     */
    private int pageNo = 1;

    /**
     * Set to false when a page request fails with NO_DATA, so later bottom scrolls send nothing;
     * only a category pick sets it back to true.
     */
    private boolean canUpdate = true;//是否能更新商家产品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shop_details);
        ButterKnife.bind(this);

        title.setText("店铺详情");
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();

        shopId = getIntent().getLongExtra("shopId", 0);

        // Sizes are proportional to W. With W = 1000, the avatar is 159 px square, its background
        // 170 px square, and the carousel 1000 by 593, so the background stays slightly larger
        // than the avatar.
        ViewGroup.LayoutParams layoutParams = shopImage.getLayoutParams();
        layoutParams.height = (int) (W * 0.15925926f);
        layoutParams.width = (int) (W * 0.15925926f);
        shopImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = shopImageBg.getLayoutParams();
        layoutParams2.height = (int) (W * 0.17037037f);
        layoutParams2.width = (int) (W * 0.17037037f);
        shopImageBg.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = viewpager.getLayoutParams();
        layoutParams3.height = (int) (W * 0.59375f);
        layoutParams3.width = W;
        viewpager.setLayoutParams(layoutParams3);
        // autoAd is created before getShopInfo, so the response can hand it the shop's image list.
        autoAd = new AutoAd(context, viewpager);
        getShopInfo();

        // The adapter must exist before proFromType's response calls setListData on it.
        adapter = new ShopProAdapter(this);
        shopProGrid.setAdapter(adapter);

        shopProGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The product id is the adapter's item id at the tapped position; entryType 1 is
                // passed on to ProductDetailsActivity.
                intent.putExtra("productId", adapter.getItemId(position));
                intent.putExtra("entryType", 1);
                context.startActivity(intent);
            }
        });

        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only when the finger lifts. The page counts as at the bottom when sv's
                // scrollY equals ll's height minus sv's height; for example, with ll at 2400 and
                // sv at 800 it triggers at exactly 1600. pageNo then advances and the next page is
                // requested. Returning false leaves the touch to the ScrollView, so normal
                // scrolling still works.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // 判断滚动到底部
                    if (sv.getScrollY() == (ll.getHeight() - sv.getHeight())) {
                        pageNo++;
                        proFromType();
                    }
                }
                return false;
            }
        });

        // Categories and the first page (pageNo 1, foodTypeId 0) load at the same time as the shop
        // info.
        footType();
        proFromType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics page tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getShopInfo() {
        GetShopApi getShopApi = new GetShopApi(new HttpOnNextListener<ShopInfo>() {
            @Override
            public void onNext(ShopInfo result) {
                shopInfo = result;
                // The YM0000 token in the image URL is replaced by 430X430 before Glide loads it,
                // and the image is cropped into a circle. images is a comma-separated string,
                // split into the carousel entries.
                Glide.with(ShopDetailsActivity.this).load(shopInfo.getImage().replace("YM0000", "430X430")).centerCrop().transform(new GlideCircleTransform(context)).into(shopImage);
                shopName.setText(shopInfo.getName());
                autoAd.adForStrs(shopInfo.getImages().split(","));
                // Grade 2 shows only authenIco, and grade 3 or more also shows realIco and
                // crownIco. Grade 1 or lower leaves all three as the layout set them.
                if (shopInfo.getGrade() > 1) {
                    authenIco.setVisibility(View.VISIBLE);
                }
                if (shopInfo.getGrade() > 2) {
                    realIco.setVisibility(View.VISIBLE);
                    crownIco.setVisibility(View.VISIBLE);
                }
            }
        }, this);
        getShopApi.setShopId(shopId);
        getShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getShopApi);
    }

    @OnClick({R.id.header_back, R.id.shop_share, R.id.shop_pro_type, R.id.link_type,
            R.id.shop_app, R.id.ico_linear, R.id.shop_intro, R.id.link_shop, R.id.collect_shop})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // The share text uses the local title (shop name plus a suffix), while this.title, the
            // header TextView, is what SharePW receives as its view. The image uses the 240X240
            // URL variant. Nothing happens before shop info loads.
            case R.id.shop_share:
                if (shopInfo != null) {
                    String url = "http://www.storefront.example/" + shopInfo.getId();
                    String title = shopInfo.getName() + "（微店）";
                    UMImage image = new UMImage(this, shopInfo.getImage().replace("YM0000", "240X240"));
                    new SharePW(this, this.title, image, title, " --- 这家微店真不错", url, "");
                }
                break;
            case R.id.shop_pro_type:
                if (types == null) {
                    break;
                }
                // Picking a category restarts paging: page 1, an emptied list and grid, canUpdate
                // set to true, then a fresh request. p indexes productTypes because types was
                // built from it in the same order.
                new StringListPW(this, view, types, 0, new StringListPW.CallBack() {
                    @Override
                    public void back(int p, String str) {
                        foodTypeId = productTypes.get(p).getId();
                        pageNo = 1;
                        productItems.clear();
                        adapter.setListData(null);
                        canUpdate = true;
                        proFromType();
                    }
                });
                break;
            case R.id.link_type:
                if (shopInfo == null) {
                    break;
                }
                LinkPW linkPW = new LinkPW(this, view, shopInfo.getPhone(), shopInfo.getAddr(), shopInfo.getWeixin(), shopInfo.getQq());
                break;
            case R.id.shop_app:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "店铺APP");
                intent.putExtra("webUrl", "http://www.storefront.example/" + shopId);
                startActivity(intent);
                break;
            case R.id.ico_linear:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "勋章说明");
                intent.putExtra("webUrl", "http://help.storefront.example/mobile/shopGrade.html");
                startActivity(intent);
                break;
            case R.id.shop_intro:
                if (shopInfo == null) {
                    break;
                }
                // The introduction is HTML; fromHtml followed by toString strips the markup so the
                // popup shows plain text.
                TextViewPW textViewPW = new TextViewPW(this, view, "店铺介绍", Html.fromHtml(shopInfo.getIntroduce()).toString(), null);
                break;
            case R.id.link_shop:
                if (shopInfo == null) {
                    break;
                }
                // The first time, a visitor id is stored for each shop under "vid" plus the shop
                // id, made of the current time in milliseconds, an underscore and a random number.
                // Later chats with the same shop reuse it, and it is read back into the chat URL.
                if (PreferenceUtil.readStringValue(context, "vid" + shopInfo.getId()).isEmpty()) {
                    PreferenceUtil.saveStringValue(context, "vid" + shopInfo.getId(), new Date().getTime() + "_" + (22222222222d + (Math.random() * 88888888888d)));
                }
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "联系店主");
                intent.putExtra("inputMode", 1);
                intent.putExtra("webUrl", "http://www.storefront.example/im/chat?shopId=" + shopId + "&plType=2&vid=" + PreferenceUtil.readStringValue(context, "vid" + shopInfo.getId()));
                startActivity(intent);
                break;
            // Works even before shop info loads, because it uses shopId rather than shopInfo.
            case R.id.collect_shop:
                collectShop();
                break;
        }
    }

    private void footType() {
        FoodTypeByShopApi foodTypeByShopApi = new FoodTypeByShopApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> result) {
                // Appends to productTypes, so types is rebuilt from the whole list each time a
                // response arrives.
                productTypes.addAll(result);
                types = new String[productTypes.size()];
                for (int i = 0; i < productTypes.size(); i++) {
                    types[i] = productTypes.get(i).getName();
                }
            }
        }, this);
        foodTypeByShopApi.setShopId(shopId);
        HttpManager.getInstance().doHttpDeal(foodTypeByShopApi);
    }

    private void proFromType() {

        if (!canUpdate) {
            return;
        }

        FindShopGoodsApi findShopGoodsApi = new FindShopGoodsApi(new HttpOnNextListener<List<ProductItem>>() {
            @Override
            public void onNext(List<ProductItem> results) {
                // Each page is appended and the whole list is handed back to the adapter. For
                // example, after pages 1 and 2 with ten rows each, the grid shows 20 items.
                productItems.addAll(results);
                adapter.setListData(productItems);
            }

            @Override
            public void onError(Throwable e) {
                // Only an HttpTimeException with code NO_DATA ends paging. Other errors leave
                // canUpdate true, so the next bottom scroll sends a request again with the already
                // advanced pageNo.
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                    }
                }
            }
        }, this);
        findShopGoodsApi.setShopId(shopId);
        findShopGoodsApi.setCategory(foodTypeId);
        findShopGoodsApi.setPageNo(pageNo);
        findShopGoodsApi.setRow(10);

        HttpManager.getInstance().doHttpDeal(findShopGoodsApi);
    }

    private void collectShop() {
        CollectShopApi getShopApi = new CollectShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "收藏成功！");
            }
        }, this);
        // The collecting shop is the id saved under newShopId in preferences, and the shop being
        // viewed is sent as collectShopId.
        getShopApi.setShopId(PreferenceUtil.readLongValue(context, "newShopId"));
        getShopApi.setSessionId(sessionId);
        getShopApi.setCollectShopId(shopId);
        HttpManager.getInstance().doHttpDeal(getShopApi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟授权回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
