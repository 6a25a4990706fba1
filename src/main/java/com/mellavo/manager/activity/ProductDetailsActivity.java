/*
 * Shows one product and lets the user set a quantity, pick a spec variant and delivery, and then
 * add it to the local cart, order it, or file it under one of the user's product categories. The
 * intent's entryType chooses the path: 1 fetches the product directly, 2 fetches it, then fetches
 * the rebate, then displays it, and any other value requests nothing. showProductItem then starts
 * the shop, variant and delivery requests, and their callbacks fill shared fields (productItem,
 * goodsBeans, specifications, selectIds, shopInfo, deliveryTypes). onViewClicked reads these
 * fields later. productItem is both the display source and the record handed to the cart or the
 * order screen, so each callback writes the values that the order needs into it.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProSpecAdapter;
import com.mellavo.manager.adapter.PurProImagesAdapter;
import com.mellavo.manager.db.CarDbManager;
import com.mellavo.manager.db.CityDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.GoodsBean;
import com.mellavo.manager.http.entry.GoodsSpecId;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.api.CollectShopApi;
import com.mellavo.manager.http.entry.api.GetGoodsListApi;
import com.mellavo.manager.http.entry.api.GetGoodsSpecValApi;
import com.mellavo.manager.http.entry.api.GetProductApi;
import com.mellavo.manager.http.entry.api.GetProductSpecListApi;
import com.mellavo.manager.http.entry.api.GetPurGoodsListApi;
import com.mellavo.manager.http.entry.api.GetPurchaseshopApi;
import com.mellavo.manager.http.entry.api.GetShopApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.PurchaseProductApi;
import com.mellavo.manager.http.entry.api.ShopDeliveryListApi;
import com.mellavo.manager.http.entry.api.ShowPurchaseProductApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.GlideCircleTransform;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.EditTextPW;
import com.mellavo.manager.widows.StringListPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Every network call is asynchronous through HttpManager. Each onNext runs the next step, so the
 * work order follows the chain of callbacks and not the order of the code.
 */
public class ProductDetailsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.header_car)
    ImageView car;

    @Bind(R.id.product_image)
    ImageView proImage;
    @Bind(R.id.product_name)
    TextView proName;
    @Bind(R.id.product_price)
    TextView proPrice;
    @Bind(R.id.product_value)
    TextView proValue;
    @Bind(R.id.product_post_free)
    ImageView proPostFree;
    @Bind(R.id.product_city)
    TextView proCity;
    @Bind(R.id.spec_list)
    MyListView specList;
    @Bind(R.id.count_number)
    TextView countNumber;
    @Bind(R.id.product_count)
    TextView proCount;

    @Bind(R.id.post_free_relative)
    RelativeLayout postFreeRelative;
    @Bind(R.id.post_free_text)
    TextView postFreeText;

    @Bind(R.id.product_images_list)
    MyListView imagesList;

    @Bind(R.id.shop_image)
    ImageView shopImage;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.shop_weixin)
    TextView shopWX;

    @Bind(R.id.purchase_intro)
    TextView purchaseIntro;

    @Bind(R.id.purchase_car)
    TextView purchaseCar;
    @Bind(R.id.purchase_buy)
    TextView purchaseBuy;


    /**
     * Read from the intent, and 0 when the extra is absent.
     */
    private long productId;
    /**
     * Null until the first product response arrives. Every later request and most click actions
     * read it.
     */
    private ProductItem productItem;
    private String deliveryPrice;


    /**
     * Quantity to buy, kept between 1 and the shown stock by the quantity handlers. It is reset to
     * 1 whenever a variant is matched.
     */
    private int buyNum = 1;
    private int entryType = 0;    //  0 - 商品信息    1 - 采购商品信息    2 - 进货商品信息

    private PurProImagesAdapter proImagesAdapter;
    private ShopInfo shopInfo;

    /**
     * These four order fields are read from the intent only for entryType 2. getStringExtra
     * returns null for a missing extra, which then replaces the empty default and is forwarded as
     * null to the order screen.
     */
    private String orderUserName = "";
    private String orderUserPhone = "";
    private String orderUserAddr = "";
    private String orderMark = "";
    /**
     * Percentage applied to displayed prices as price * rebate / 100. It stays 100, full price,
     * unless the purchase-shop response replaces it. Price 20.00 with rebate 85 shows 17.00.
     */
    private double rebate = 100;

    // 规格
    private ProSpecAdapter proSpecAdapter;
    /**
     * Sellable variants, each listing the spec value ids that define it. The lists only grow
     * through addAll, so a second response would append duplicates.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    private List<Specification> specifications = new ArrayList<>();
    /**
     * One slot per entry in specifications, in the same order. 0 means nothing is chosen. It stays
     * null until the spec list arrives.
     */
    private long[] selectIds;
    /**
     * Starts as an empty GoodsBean. For a product without variants this empty bean's id goes into
     * the cart or the order as the goods id.
     */
    private GoodsBean goodsBean = new GoodsBean();

    private List<DeliveryType> deliveryTypes = new ArrayList<>();
    /**
     * Stays 0 unless delivery types load or the user picks one.
     */
    private long deliveryTypeId = 0;
    private String[] postNames;

    /**
     * Categories offered by purchasePro. Each resume replaces the list.
     */
    private List<ProductType> productTypes = new ArrayList<>();
    private String[] types;
    private long productTypeId = 0;
    private String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_details);
        ButterKnife.bind(this);
        title.setText("商品详情");

        // Both extras default to 0. entryType 0 gets the layout but no product request, so the
        // screen stays unfilled.
        productId = getIntent().getLongExtra("productId", 0);
        entryType = getIntent().getIntExtra("entryType", 0);
        // The counter shows 1 before any product data arrives.
        countNumber.setText("" + buyNum);
        // 店铺头像
        ViewGroup.LayoutParams params = shopImage.getLayoutParams();
        // Square avatar with side W * 0.14814815. W of 1080 gives 160.
        params.height = (int) (W * 0.14814815f);
        params.width = (int) (W * 0.14814815f);
        shopImage.setLayoutParams(params);

        proImagesAdapter = new PurProImagesAdapter(this);
        imagesList.setAdapter(proImagesAdapter);

        // entryType 1 only shows the purchase intro and loads the product. entryType 2 changes the
        // buttons to the restock flavour, then starts the three-step product, rebate and display
        // chain.
        if (entryType == 1) {   // 采购商品信息
            purchaseIntro.setVisibility(View.VISIBLE);
            getProduct();
        } else if (entryType == 2) {    // 进货商品信息
            purchaseBuy.setText("立即进货");
            purchaseCar.setVisibility(View.VISIBLE);
            right.setVisibility(View.GONE);
            car.setVisibility(View.VISIBLE);

            orderUserName = getIntent().getStringExtra("orderUserName");
            orderUserPhone = getIntent().getStringExtra("orderUserPhone");
            orderUserAddr = getIntent().getStringExtra("orderUserAddr");
            orderMark = getIntent().getStringExtra("orderMark");
            getPurPro();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The category list is refetched on every resume, so categories added on another screen
        // are offered after the user returns here.
        if (entryType == 1) {
            getProductTypeList();
        }
        // Opens the analytics page session. The matching close is in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getProduct() {
        // rebate keeps its default of 100 on this path, so the price is shown undiscounted.
        GetProductApi productApi = new GetProductApi(new HttpOnNextListener<ProductItem>() {
            @Override
            public void onNext(ProductItem o) {
                productItem = o;
                showProductItem();
            }
        }, this);
        productApi.setId(productId);
        productApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(productApi);
    }

    // 根据采购商品获取进货商品
    private void getPurPro() {
        // productItem must be stored before getPurchaseshop runs, because that request needs the
        // product's shop id.
        ShowPurchaseProductApi api = new ShowPurchaseProductApi(new HttpOnNextListener<ProductItem>() {
            @Override
            public void onNext(ProductItem o) {
                productItem = o;
                getPurchaseshop();
            }
        }, this);
        api.setProductId(productId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 获取折扣比
    private void getPurchaseshop() {
        GetPurchaseshopApi api = new GetPurchaseshopApi(new HttpOnNextListener<PurchaseShop>() {
            @Override
            public void onNext(PurchaseShop purchaseShop) {
                // The rebate is also copied into productItem, so the cart and the order screen get
                // the same percentage that the price label used.
                rebate = Double.valueOf(purchaseShop.getRebate());
                productItem.setRebate(rebate);
                showProductItem();
            }
        }, this);
        // shopId is sent as the requesting shop and the product's own shop as upShopId. The rebate
        // therefore depends on both shops.
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setUpShopId(productItem.getShopId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Fills every product view, then starts the shop and variant requests. Delivery types are also
     * requested for entryType 2 when postage is not free. It assumes productItem is already set.
     */
    private void showProductItem() {
        // String.replace changes every occurrence of YM0000 in the URL before loading.
        Glide.with(this).load(productItem.getImage().replace("YM0000", "430X430")).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ViewGroup.LayoutParams params = proImage.getLayoutParams();
                // Keeps the bitmap's aspect ratio at width W. A 430x645 bitmap with W 1080 gets
                // height 1080 * 1.5 = 1620.
                params.height = (int) (W * (Float.valueOf(resource.getHeight()) / Float.valueOf(resource.getWidth())));
                params.width = (int) (W);
                proImage.setLayoutParams(params);
                proImage.setImageBitmap(resource);
                proImage.setFocusable(true);
                proImage.setFocusableInTouchMode(true);
                proImage.requestFocus();
            }
        });
        proName.setText(productItem.getName());

        // goodsPrice holds the undiscounted unit price used for cart and order totals. The label
        // below shows the rebated price. With price 20 and rebate 85, the label reads 17.00 while
        // goodsPrice stays 20.
        productItem.setGoodsPrice(productItem.getPrice());
        proPrice.setText(String.format("%.2f", productItem.getPrice() * (rebate / 100)));
        // A value of 0 leaves the original-price label unset. Otherwise the whole formatted
        // string, currency sign included, is struck through.
        if (productItem.getValue() != 0) {
            String valueString = String.format("￥%.2f", productItem.getValue());
            SpannableString spannableString = new SpannableString(valueString);
            spannableString.setSpan(new StrikethroughSpan(), 0, valueString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            proValue.setText(spannableString);
        }

        // postFree 1 only shows the free-postage mark. Without it, a delivery choice is offered
        // only for entryType 2, and entryType 1 shows neither.
        if (productItem.getPostFree() == 1) {
            proPostFree.setVisibility(View.VISIBLE);
        } else {
            if (entryType == 2) {
                postFreeRelative.setVisibility(View.VISIBLE);
                getPurDelivery();
            }
        }

        // The numeric city id is turned into a string key for the local city lookup.
        proCity.setText(CityDbManager.getInstance(context).getCityName("" + productItem.getCityId()));
        proCount.setText("" + productItem.getCount());

        // Images come as one comma-separated string, and entries equal to "0" are dropped.
        // "a.jpg,0,b.jpg" gives [a.jpg, b.jpg].
        String[] images = productItem.getImages().split(",");
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            if (!images[i].equals("0")) {
                imgs.add(images[i]);
            }
        }
        proImagesAdapter.setListData(imgs);

        // 获取店铺信息
        getShopInfo();

        // entryType 1 uses the session-scoped variant list and entryType 2 the restock one. Both
        // continue into proSpecList.
        if (entryType == 1) {
            getGoodsList();
        } else if (entryType == 2) {
            proGoodsList();
        }
    }

    // 获取店铺信息
    private void getShopInfo() {
        // shopInfo stays null until this response arrives. addCar reads its id, so adding to the
        // cart depends on this request having finished.
        GetShopApi getShopApi = new GetShopApi(new HttpOnNextListener<ShopInfo>() {
            @Override
            public void onNext(ShopInfo o) {
                shopInfo = o;
                Glide.with(ProductDetailsActivity.this).load(shopInfo.getImage().replace("YM0000", "430X430")).centerCrop().transform(new GlideCircleTransform(context)).into(shopImage);
                shopName.setText(shopInfo.getName());
                shopWX.setText("微信号：" + shopInfo.getWeixin());
                // The shop name is copied into productItem so that cart rows and orders carry it.
                productItem.setShopName(shopInfo.getName());
            }
        }, this);
        getShopApi.setShopId(productItem.getShopId());
        getShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getShopApi);
    }

    // 进货规格列表
    private void proGoodsList() {
        // The spec adapter is created only when at least one variant exists. Otherwise specList
        // gets no adapter, selectIds stays null, and the purchase checks skip spec validation
        // because goodsBeans is empty.
        GetPurGoodsListApi glApi = new GetPurGoodsListApi(new HttpOnNextListener<List<GoodsBean>>() {
            @Override
            public void onNext(List<GoodsBean> o) {
                goodsBeans.addAll(o);
                if (goodsBeans.size() > 0) {
                    proSpecAdapter = new ProSpecAdapter(ProductDetailsActivity.this);
                    specList.setAdapter(proSpecAdapter);
                    proSpecList();
                }
            }
        }, this);
        glApi.setProductId(productItem.getId());
        HttpManager.getInstance().doHttpDeal(glApi);
    }

    // 规格列表
    private void getGoodsList() {
        GetGoodsListApi glApi = new GetGoodsListApi(new HttpOnNextListener<List<GoodsBean>>() {
            @Override
            public void onNext(List<GoodsBean> o) {
                goodsBeans.addAll(o);
                if (goodsBeans.size() > 0) {
                    proSpecAdapter = new ProSpecAdapter(ProductDetailsActivity.this);
                    specList.setAdapter(proSpecAdapter);
                    proSpecList();
                }
            }
        }, this);
        glApi.setProductId(productItem.getId());
        glApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(glApi);
    }

    private void proSpecList() {
        // Creates selectIds only after the spec list is known, so its length always matches
        // specifications. getGoods needs this response first.
        GetProductSpecListApi api = new GetProductSpecListApi(new HttpOnNextListener<List<Specification>>() {
            @Override
            public void onNext(List<Specification> o) {
                specifications.addAll(o);
                proSpecAdapter.setListData(specifications);
                selectIds = new long[specifications.size()];
                for (int i = 0; i < selectIds.length; i++) {
                    selectIds[i] = 0;
                }
            }
        }, this);
        api.setProductId(productItem.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 选中规格值
    public void getGoods(long specValId) {
        for (int i = 0; i < specifications.size(); i++) {
            for (int j = 0; j < specifications.get(i).getSpecValueList().size(); j++) {
                if (specValId == specifications.get(i).getSpecValueList().get(j).getId()) {
                    selectIds[i] = specValId;
                }
            }
        }

        for (int i = 0; i < selectIds.length; i++) {
            if (selectIds[i] == 0) {
                return;
            }
        }

        List<Long> selectIdList = new ArrayList<>();
        for (int i = 0; i < selectIds.length; i++) {
            selectIdList.add(selectIds[i]);
        }

        // The first variant whose spec values are all among the selected ids wins. A variant with
        // an empty value list matches any selection.
        for (int i = 0; i < goodsBeans.size(); i++) {
            boolean boo = true;
            for (GoodsSpecId goodsSpecId : goodsBeans.get(i).getSpecValueList()) {
                if (!selectIdList.contains(goodsSpecId.getId())) {
                    boo = false;
                }
            }

            if (boo) {
                goodsBean = goodsBeans.get(i);
                goodsSpecVal();
                break;
            }
        }

        // This runs even when no variant matched. In that case the previous goodsBean, or the
        // empty initial one, supplies the price and stock shown.
        productItem.setGoodsPrice(goodsBean.getPrice());
        proPrice.setText(String.format("%.2f", goodsBean.getPrice() * (rebate / 100)));
        productItem.setCount(goodsBean.getStockCount());
        proCount.setText(goodsBean.getStockCount() + "");
        // The quantity resets to 1 because the new variant may have less stock.
        buyNum = 1;
        countNumber.setText("" + buyNum);
    }

    // 规格值
    private void goodsSpecVal() {
        // The spec label arrives later. An empty string is stored as a default-spec label, so
        // productItem always carries some text for it.
        GetGoodsSpecValApi valApi = new GetGoodsSpecValApi(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                productItem.setSpecVal(o.equals("") ? "默认规格" : o);
            }
        }, this);
        valApi.setGoodsId(goodsBean.getId());
        HttpManager.getInstance().doHttpDeal(valApi);
    }

    private void getPurDelivery() {
        ShopDeliveryListApi api = new ShopDeliveryListApi(new HttpOnNextListener<List<DeliveryType>>() {
            @Override
            public void onNext(List<DeliveryType> o) {
                // postNames is built in the same order as deliveryTypes, so a picker index maps
                // straight back to its DeliveryType.
                deliveryTypes.addAll(o);
                postNames = new String[deliveryTypes.size()];
                for (int i = 0; i < postNames.length; i++) {
                    postNames[i] = deliveryTypes.get(i).getDeliveryCorp().getName();
                }

                // The first delivery type is preselected, so deliveryTypeId and postage are set
                // even if the picker is never opened. An empty list leaves them as code -1 does.
                if (deliveryTypes.size() > 0) {
                    deliveryTypeId = deliveryTypes.get(0).getId();
                    productItem.setPostPay(deliveryTypes.get(0).getPrice());
                    deliveryPrice = String.format("%.2f", productItem.getPostPay());
                    postFreeText.setText(deliveryTypes.get(0).getDeliveryCorp().getName() + "：￥" + deliveryPrice);
                }
            }
        }, this);
        api.setShopId(productItem.getShopId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.count_down, R.id.count_up, R.id.count_number, R.id.entry_shop, R.id.purchase_intro, R.id.purchase_car, R.id.purchase_buy, R.id.header_back, R.id.header_car, R.id.post_free_relative, R.id.shop_image, R.id.shop_info_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_car:
                startActivity(new Intent(context, CarActivity.class));
                break;
            case R.id.count_down:
                if (proCount.getText().toString().equals("0")) {
                    break;
                }
                // Decrement, then undo it if it reaches 0, so the minimum is 1. From 1 the count
                // goes to 0, back to 1, and the label is left unchanged.
                buyNum--;
                if (buyNum == 0) {
                    buyNum++;
                    return;
                }
                countNumber.setText("" + buyNum);
                break;
            case R.id.count_up:
                if (proCount.getText().toString().equals("0")) {
                    break;
                }
                buyNum++;
                // Capped at the shown stock. With stock 5, buyNum goes to 6, matches 5 + 1 and is
                // set back to 5.
                if (buyNum == Integer.valueOf(proCount.getText().toString()) + 1) {
                    buyNum--;
                    return;
                }
                countNumber.setText("" + buyNum);
                break;
            case R.id.count_number:
                if (proCount.getText().toString().equals("0")) {
                    break;
                }
                new EditTextPW(ProductDetailsActivity.this, countNumber, "商品数量", countNumber.getText().toString(), null, new EditTextPW.CallBackEdit() {
                    @Override
                    public void back() {

                    }

                    @Override
                    public void numBack(int buyNum) {
                        // A typed value is clamped: 0 becomes 1, anything at or above the stock
                        // becomes the stock, and other values are kept. With stock 5, typing 9
                        // gives 5.
                        if (buyNum == 0) {
                            ProductDetailsActivity.this.buyNum = 1;
                        } else if (buyNum >= Integer.valueOf(proCount.getText().toString())) {
                            ProductDetailsActivity.this.buyNum = Integer.valueOf(proCount.getText().toString());
                        } else {
                            ProductDetailsActivity.this.buyNum = buyNum;
                        }
                        countNumber.setText("" + ProductDetailsActivity.this.buyNum);
                    }

                    @Override
                    public void customerPhone(String number) {

                    }
                });
                break;
            case R.id.post_free_relative:
                // The picker opens with index 0 marked, matching the type that getPurDelivery
                // preselects. A choice overwrites the id, the postage and the label in the same
                // way.
                new StringListPW(ProductDetailsActivity.this, view, postNames, 0, new StringListPW.CallBack() {
                    @Override
                    public void back(int checkNum, String name) {
                        deliveryTypeId = deliveryTypes.get(checkNum).getId();
                        productItem.setPostPay(deliveryTypes.get(checkNum).getPrice());
                        deliveryPrice = String.format("%.2f", productItem.getPostPay());
                        postFreeText.setText(deliveryTypes.get(checkNum).getDeliveryCorp().getName() + "：￥" + deliveryPrice);
                    }
                });
                break;
            case R.id.shop_image:
            case R.id.shop_info_linear:
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", productItem.getShopId());
                startActivity(intent);
                // The screen closes after opening the shop, so going back does not return here.
                finish();
                break;
            case R.id.purchase_intro:
                new TextViewPW(ProductDetailsActivity.this, view, "进货说明", getResources().getString(R.string.pro_introduce_info), null);
                break;
            case R.id.purchase_car:
                // When variants exist, every spec must have a value. Without variants the check is
                // skipped and the empty goodsBean's id is used.
                if (goodsBeans.size() > 0) {
                    for (int i = 0; i < selectIds.length; i++) {
                        if (selectIds[i] == 0) {
                            SCToastUtil.showToast(context, "请选择规格");
                            return;
                        }
                    }
                }
                if (proCount.getText().toString().equals("0")) {
                    SCToastUtil.showToast(context, "该商品暂无库存，无法购买");
                    return;
                }
                productItem.setGoodsId(goodsBean.getId());
                productItem.setDeliveryTypeId(deliveryTypeId);
                productItem.setBuyNum(buyNum);
                // The total uses the undiscounted goodsPrice. goodsPrice 20 with buyNum 3 gives 60
                // no matter what rebate is shown.
                productItem.setTotalPrice(productItem.getGoodsPrice() * buyNum);
                productItem.setCanPay(1);
                addCar();
                break;
            case R.id.purchase_buy:
                if (proCount.getText().toString().equals("0")) {
                    SCToastUtil.showToast(context, "该商品暂无库存，无法进货");
                    return;
                }
                // entryType 1 files the product into a category of the user's shop. entryType 2
                // runs the same spec check as the cart, fills productItem, and goes to the order
                // screen.
                if (entryType == 1) {
                    purchasePro();
                } else if (entryType == 2) {
                    if (goodsBeans.size() > 0) {
                        for (int i = 0; i < selectIds.length; i++) {
                            if (selectIds[i] == 0) {
                                SCToastUtil.showToast(context, "请选择规格");
                                return;
                            }
                        }
                    }
                    productItem.setGoodsId(goodsBean.getId());
                    productItem.setDeliveryTypeId(deliveryTypeId);
                    productItem.setBuyNum(buyNum);
                    productItem.setTotalPrice(productItem.getGoodsPrice() * buyNum);
                    productItem.setCanPay(1);
                    buyProduct();
                }
                break;
            case R.id.entry_shop:   // 收藏店铺
                collectShop();
                break;
        }
    }

    // 收藏店铺
    private void collectShop() {
        CollectShopApi api = new CollectShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "收藏成功！");
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setCollectShopId(productItem.getShopId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 进货店铺分类列表
    private void getProductTypeList() {
        GetTypeListApi api = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> o) {
                // Clearing before addAll keeps the list from growing on each resume.
                productTypes.clear();
                productTypes.addAll(o);
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void purchasePro() {
        if (productTypes == null) {
            return;
        }

        // An empty category list opens a prompt instead of the picker, so purchaseProduct is
        // reached only after a category is chosen.
        if (productTypes.size() == 0) {
            new TextViewPW(ProductDetailsActivity.this, title, "添加商品分类", "请前往商品管理，添加商品分类！", null);
            return;
        }

        types = new String[productTypes.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = productTypes.get(i).getName();
        }

        new StringListPW(ProductDetailsActivity.this, title, types, 0, new StringListPW.CallBack() {
            @Override
            public void back(int checkNum, String name) {
                // The chosen name is kept in a field so that the success toast can name the
                // category.
                productTypeId = productTypes.get(checkNum).getId();
                ProductDetailsActivity.this.name = productTypes.get(checkNum).getName();
                purchaseProduct();
            }
        });
    }

    // 采购商品
    private void purchaseProduct() {
        PurchaseProductApi api = new PurchaseProductApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "商品已添加到【" + name + "】中");
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setProductId(productId);
        api.setProductTypeId(productTypeId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Cart rows are keyed by product id, goods id, shop id and user. A new key saves productItem
     * as it is. An existing row keeps its own record and gets only the updated fields. With 2
     * already in the cart and 3 added at goodsPrice 20, the row becomes 5 with a total of 100.
     */
    private void addCar() {
        ProductItem productItem1 = CarDbManager.getInstance(context).getProductItem(productItem.getId(), productItem.getGoodsId(), shopInfo.getId(), userId);
        if (productItem1 == null) {
            CarDbManager.getInstance(context).saveProductItem(productItem, userId);
        } else {
            // A repeat add sums the quantity and prices the summed quantity. Delivery, postage and
            // pay flag are taken from the current selection.
            productItem1.setBuyNum(productItem1.getBuyNum() + productItem.getBuyNum());
            productItem1.setDeliveryTypeId(productItem.getDeliveryTypeId());
            productItem1.setPostPay(productItem.getPostPay());
            productItem1.setTotalPrice(productItem.getGoodsPrice() * productItem1.getBuyNum());
            productItem1.setCanPay(productItem.getCanPay());
            CarDbManager.getInstance(context).updateProductItem(productItem1, userId);
        }

        SCToastUtil.showToast(context, "添加成功，可去购物车查看");
    }

    private void buyProduct() {
        // The order screen receives the prepared productItem, the rebate and the order contact
        // fields. This activity then finishes, so going back skips it.
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("productItem", productItem);
        intent.putExtra("rebate", rebate);
        intent.putExtra("orderUserName", orderUserName);
        intent.putExtra("orderUserPhone", orderUserPhone);
        intent.putExtra("orderUserAddr", orderUserAddr);
        intent.putExtra("orderMark", orderMark);
        startActivity(intent);
        finish();
    }
}
