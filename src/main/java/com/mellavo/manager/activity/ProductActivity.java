/*
 * Lets the user create a product or edit an existing one, then submits it to the server. A nonzero
 * productId extra loads the product in getProduct and fills the form in init; zero sends init
 * straight to a blank form. Both paths end in getSpecList, which for an existing product chains
 * getGoodsSpecIdList and then getGoodsList to load the spec rows. Saving runs validateInput and
 * reaches editProduct either directly or through the PhotoManager upload callback. editProduct
 * then calls AddProductApi when productItem is null and UpdateProductApi otherwise.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.GoodsListAdapter;
import com.mellavo.manager.adapter.ProductImagesAdapter;
import com.mellavo.manager.adapter.SpecListAdapter;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.DeliveryDbManager;
import com.mellavo.manager.db.SpecValueDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.GoodsBean;
import com.mellavo.manager.http.entry.GoodsSpecId;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.http.entry.api.AddProductApi;
import com.mellavo.manager.http.entry.api.DeleteGoodsApi;
import com.mellavo.manager.http.entry.api.GetGoodsListApi;
import com.mellavo.manager.http.entry.api.GetGoodsSpecIdListApi;
import com.mellavo.manager.http.entry.api.GetProductApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.IsNeedUpdateProductApi;
import com.mellavo.manager.http.entry.api.ShopSpecListApi;
import com.mellavo.manager.http.entry.api.UpdateProductApi;
import com.mellavo.manager.http.entry.api.UpdatePurchaseProductApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.GridSpacingItemDecoration;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.utils.uploadImage.SelectImage;
import com.mellavo.manager.views.MyGridView;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;

    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.product_images_grid)
    RecyclerView imagesGrid;

    @Bind(R.id.product_name)
    EditText productName;    // 商品名称

    @Bind(R.id.product_intro)
    EditText productIntro;  // 商品简介

    @Bind(R.id.product_value)
    EditText productValue;  // 商品原价

    @Bind(R.id.value_line)
    TextView valueLine;

    @Bind(R.id.product_price_relative)
    RelativeLayout priceRelative;
    @Bind(R.id.product_count_relative)
    RelativeLayout countRelative;
    @Bind(R.id.product_spec_show)
    TextView specShow;

    @Bind(R.id.product_price)
    EditText productPrice;  // 商品价格

    @Bind(R.id.product_count)
    EditText productCount;  // 商品库存

    @Bind(R.id.product_spec_linear)
    LinearLayout specLinear;
    @Bind(R.id.product_spec_value_list)
    MyListView specValueList;
    @Bind(R.id.product_spec_grid)
    MyGridView specGrid;

    @Bind(R.id.product_type)
    Spinner productType;

    @Bind(R.id.product_post_relative)
    RelativeLayout postRelative;
    @Bind(R.id.product_recommend_relative)
    RelativeLayout recommendRelative;
    @Bind(R.id.product_enable_relative)
    RelativeLayout enableRelative;

    @Bind(R.id.recommend_text)
    TextView recommendText; // 是否推荐
    @Bind(R.id.enable_text)
    TextView enableText;    // 是否上架
    @Bind(R.id.post_text)
    TextView postText;      // 是否包邮
    @Bind(R.id.image)
    ImageView image;

    /**
     * Holds goodsBeans, one row per spec combination with its own price and stock. Whether this
     * list is empty decides whether validateInput and editProduct treat the product as having
     * specs.
     */
    private GoodsListAdapter goodsAdapter;
    private SpecListAdapter specAdapter;
    private ProductImagesAdapter imagesAdapter;

    /**
     * Taken from the intent. 0 means the screen adds a new product.
     */
    private long productId = 0; // 商品id
    /**
     * Holds a local file path after the user picks a main image, or a server URL for a loaded
     * product. The upload callback replaces the local path with the file's web URL. validateInput
     * rejects an empty value.
     */
    private String productImageUrl = "";    // 商品图
    /**
     * Set just before getPermissions. gotoAlbum and onActivityResult read it to decide whether a
     * returned image goes to the main image or to the detail list; any other value does nothing in
     * either.
     */
    private int uploadImageType = 0;        // 上传图片类型 1.商品主图 2 详细图片
    /**
     * Comma-joined detail image URLs. It is rebuilt just before each submit and sent as the
     * product's images.
     */
    private String pics = "";    // 多个详情图地址

    /**
     * Read from DeliveryDbManager in onCreate, and read again when the delivery screen returns.
     * While it is 0 the postage toggle is blocked.
     */
    private int hasDeliveryType = 0;    // 是否有可使用的快递公司
    private int postFree = 1;   // 是否包邮(1:包邮 ;0:不包邮)
    private int recommend = 0;  // 是否推荐 (1:是;0:否)
    private int enable = 1;     // 是否上架（1:上架 0:不上架）
    private long footTypeId = 0;      // 脚印类型id
    private String footTypeName = "";    // 脚印类型名称
    private List<ProductType> productTypes = new ArrayList<>();

    /**
     * Filled by productNeedUpdate. Once it is nonzero, init skips the update check, so the reload
     * that follows a sync does not ask again.
     */
    private int isUpdate = 0;
    /**
     * Counts up on every created row and is never reset, so each new GoodsBean gets a distinct
     * beanTag.
     */
    private int tag = 0;

    private PhotoManager photoManager;
    private ProductItem productItem;//商品实体类

    /**
     * Scratch list that validateInput uses for the duplicate-combination check. It is cleared at
     * the start of each check.
     */
    private List<String> tempStrs = new ArrayList<>();
    private SelectImage selectImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_edit);
        ButterKnife.bind(this);
        right.setText("保存");

        // If the extra is missing, the default 0 selects add mode.
        productId = getIntent().getLongExtra("productId", 0);

        // Original price and sale price get a decimal number keyboard. The stock field keeps its
        // layout input type.
        productValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        productPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //商品图片大小
        ViewGroup.LayoutParams layoutParams;
        layoutParams = goodsImage.getLayoutParams();
        // The main image becomes a square of W times 0.22222222, cast to int. For W = 1080 the
        // product is about 239.99998, so the side is 239.
        layoutParams.height = (int) (W * 0.22222222f);
        layoutParams.width = (int) (W * 0.22222222f);
        goodsImage.setLayoutParams(layoutParams);

        // 商品规格
        specAdapter = new SpecListAdapter(this);
        specGrid.setAdapter(specAdapter);
        // 规格商品列表
        goodsAdapter = new GoodsListAdapter(this);
        specValueList.setAdapter(goodsAdapter);
        // 商品详细图片
        imagesAdapter = new ProductImagesAdapter(new ArrayList<String>());
        imagesAdapter.setType(1);
        imagesGrid.setAdapter(imagesAdapter);
        imagesGrid.setLayoutManager(new GridLayoutManager(ProductActivity.this, 4));
        // Four columns with 20 spacing. The true flag also spaces the outer edges.
        imagesGrid.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        imagesGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a detail image removes it through selectImage. The PhotoManager is
                // passed along so a pending local file can be dropped too.
                String url = imagesAdapter.getItem(position);
                selectImage.deleteImage(photoManager, url);
                imagesAdapter.notifyDataSetChanged();
            }
        });

        // The listener callbacks and the loaded-product path of init both use selectImage and
        // photoManager, so both are built before the product is requested.
        selectImage = new SelectImage();
        selectImage.setAddImage("");
        // onSuccess is the upload-driven way to submit. The listener builds pics from the images
        // already online, adds each uploaded file's web URL, and then calls editProduct.
        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                pics = "";
                for (String image : selectImage.getOnlineImages()) {
                    pics += image + ",";
                }

                for (PhotoFile photoFile : photoManager.getPhotoFiles()) {
                    // The uploaded file whose source path matches productImageUrl is the main
                    // image. Its web URL replaces productImageUrl instead of going into pics.
                    if (photoFile.getSrcFilePath().equals(productImageUrl))
                        productImageUrl = photoFile.getWebUrl();
                    else
                        pics += photoFile.getWebUrl() + ",";
                }

                // Drops the trailing comma. Online "a" and "b" plus an uploaded "x" give "a,b,x,"
                // and then "a,b,x". An empty pics is left as it is.
                if (pics.length() != 0)
                    pics = pics.substring(0, pics.length() - 1);
                editProduct();

            }

            @Override
            public void onError(PhotoFile photoFile) {

            }
        });

        // Edit mode calls init only after the product arrives. Add mode calls init now, with
        // productItem still null.
        if (productId != 0) {
            getProduct();
        } else {
            init();
        }

        // The type list is fetched in both modes, and its reply may arrive before or after the
        // product. showProductType is called from both sides to cover either order.
        getProductTypeList();
        hasDeliveryType = DeliveryDbManager.getInstance(context).hasDeliveryIsUsing(userId);
    }

    private void getProduct() {
        // Stores the fetched product in productItem, which switches init and every later step into
        // edit mode.
        GetProductApi getProductApi = new GetProductApi(new HttpOnNextListener<ProductItem>() {
            @Override
            public void onNext(ProductItem model) {
                productItem = model;
                init();
            }
        }, this);
        getProductApi.setId(productId);
        getProductApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getProductApi);
    }

    private void init() {
        // A null productItem means add mode: only the title is set here, and the toggles below
        // keep their field defaults.
        if (productItem == null) {
            title.setText("添加商品");
        } else {
            title.setText("修改商品");
            productImageUrl = productItem.getImage();
            // The preview URL is the main image URL with YM0000 replaced by 430X430.
            // productImageUrl keeps the unreplaced URL.
            Glide.with(this)
                    .load(productItem.getImage().replace("YM0000", "430X430"))
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .centerCrop()
                    .into(goodsImage);

            if (!productItem.getImages().isEmpty())
                selectImage.addByOnline(productItem.getImages());
            // The detail grid shows selectImage's system image list, not the raw list from the
            // product.
            imagesAdapter.setNewData(selectImage.getSystemImages());

            productName.setText(productItem.getName());
            productIntro.setText(productItem.getIntroduce());
            // A zero value leaves the field empty, so the hint shows. Other values are formatted
            // to two decimals, for example 12.5 becomes "12.50".
            if (productItem.getValue() != 0)
                productValue.setText(String.format("%.2f", productItem.getValue()));
            if (productItem.getPrice() != 0)
                productPrice.setText(String.format("%.2f", productItem.getPrice()));
            productCount.setText("" + productItem.getCount());
            postFree = productItem.getPostFree();
            recommend = productItem.getRecommend();
            enable = productItem.getEnable();

            footTypeId = productItem.getFootTypeId();
            footTypeName = productItem.getFootTypeName();
            // The type list may have come first and selected its first entry.
            if (productTypes.size() > 0)
                showProductType();
            // The update check runs only while isUpdate is still 0. After a sync, isUpdate is 1
            // and the reload skips the prompt.
            if (isUpdate == 0) {
                productNeedUpdate();
            }
        }

        // In add mode the defaults postFree 1, recommend 0 and enable 1 show free postage, not
        // recommended and on sale.
        postRelative.setSelected(postFree == 0 ? false : true);
        postText.setText(postFree == 0 ? "不包邮" : "包邮");
        recommendRelative.setSelected(recommend == 0 ? false : true);
        recommendText.setText(recommend == 0 ? "不推荐" : "推荐");
        enableRelative.setSelected(enable == 0 ? false : true);
        enableText.setText(enable == 0 ? "下架" : "上架");

        // Loads the spec section last. In edit mode this starts the chain that loads the product's
        // spec rows.
        getSpecList();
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
     * 查询商品是否需要更新
     */
    private void productNeedUpdate() {
        IsNeedUpdateProductApi isNeedUpdateProductApi = new IsNeedUpdateProductApi(new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer model) {
                isUpdate = model;
                // Only a reply of 1 opens the popup, anchored to the save button. Confirming syncs
                // the product; cancelling leaves the form unchanged.
                if (isUpdate == 1) {
                    new TextViewPW(ProductActivity.this, right, "商品更新", "您的货源商更新了该商品，是否更新后再操作？", new TextViewPW.CallBack() {
                        @Override
                        public void back() {
                            updatePurPro();
                        }

                        @Override
                        public void cancelBack() {

                        }
                    });
                }

            }
        }, this);
        isNeedUpdateProductApi.setProductId(productItem.getId());
        isNeedUpdateProductApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(isNeedUpdateProductApi);
    }

    /**
     * 同步货源商更新的商品
     */
    private void updatePurPro() {
        UpdatePurchaseProductApi updatePurchaseProductApi = new UpdatePurchaseProductApi(new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer model) {
                // A reply of 1 only adds a warning that prices changed. The page is reloaded
                // either way.
                if (model == 1) {
                    Toast.makeText(context, "商品价格发生变化，请注意修改价格！", Toast.LENGTH_LONG).show();
                }
                updateProduct();
            }
        }, this);
        updatePurchaseProductApi.setProductId(productItem.getId());
        updatePurchaseProductApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(updatePurchaseProductApi);
    }

    /**
     * 更新本页面
     */
    private void updateProduct() {
        GetProductApi getProductApi = new GetProductApi(new HttpOnNextListener<ProductItem>() {
            @Override
            public void onNext(ProductItem model) {
                productItem = model;
                // The old image lists, pending local files and spec rows are dropped before init
                // refills them from the reloaded product. Otherwise the detail images and the goods
                // rows would be added on top of the previous ones.
                imagesAdapter.getData().clear();
                imagesAdapter.notifyDataSetChanged();

                selectImage.getSystemImages().clear();
                photoManager.deleteAllFile();
                specAdapter.specifications.clear();
                specAdapter.goodsSpecIds.clear();
                goodsAdapter.goodsBeans.clear();
                init();
            }
        }, this);
        getProductApi.setId(productItem.getId());
        getProductApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getProductApi);
    }

    /**
     * 获取商品分类
     */
    private void getProductTypeList() {
        GetTypeListApi getTypeListApi = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> list) {
                // Types are appended to productTypes. showProductType reads index 0, so it is
                // called only when the list is not empty.
                productTypes.addAll(list);
                if (list.size() > 0) {
                    showProductType();
                }
            }
        }, this);
        getTypeListApi.setShopId(shopId);
        getTypeListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getTypeListApi);


    }

    /**
     * Fills the type spinner and selects the product's current type. The arrays are built from
     * productTypes, so the list must not be empty when this runs.
     */
    private void showProductType() {
        final String[] types = new String[productTypes.size()];
        int position = 0;
        for (int i = 0; i < types.length; i++) {
            types[i] = productTypes.get(i).getName();
            // Finds the index whose id equals footTypeId. If several match, the last one wins.
            if (footTypeId == productTypes.get(i).getId()) {
                position = i;
            }
        }

        // Position 0 can mean either no match or a match at index 0. In both cases the first type
        // is adopted. For example, footTypeId 7 with no type 7 in the list switches to the first
        // type's id and name.
        if (position == 0) {
            footTypeId = productTypes.get(0).getId();
            footTypeName = types[0];
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_12sp, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productType.setAdapter(adapter);

        productType.setSelection(position);
        // Every later spinner choice overwrites footTypeId and footTypeName, which the submit
        // methods send.
        productType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                footTypeId = productTypes.get(position).getId();
                footTypeName = types[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A single handler serves all nine click sources, switching on the view id. getGoodsList also
     * calls it with specShow to open the spec panel from code.
     */
    @OnClick({R.id.product_spec_show,
            R.id.product_spec_add,
            R.id.header_back,
            R.id.header_right,
            R.id.goods_image,
            R.id.add_pics,
            R.id.product_post_relative,
            R.id.product_recommend_relative,
            R.id.product_enable_relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_spec_add:  // 增加规格
                createGoodsBean();
                break;
            case R.id.product_spec_show:    // 显示规格设置界面
                // Without any specifications there is nothing to choose from, so the spec setup
                // screen opens with request code 3. Its result later triggers getSpec.
                if (specAdapter.specifications.size() == 0) {
                    SCToastUtil.showToast(context, "您还未设置商品规格");
                    startActivityForResult(new Intent(context, SpecAddEditActivity.class), 3);
                    return;
                }

                // Hides the single price and stock rows and shows the spec panel. hideSpecView
                // reverses this.
                valueLine.setVisibility(View.GONE);
                priceRelative.setVisibility(View.GONE);
                countRelative.setVisibility(View.GONE);
                specShow.setVisibility(View.GONE);
                specLinear.setVisibility(View.VISIBLE);
                // The panel opens with one row if none exist yet.
                if (goodsAdapter.goodsBeans.size() == 0) {
                    createGoodsBean();
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (validateInput()) {
                    // Saving is refused while photoManager reports that it is still compressing.
                    if (photoManager.isCompress()) {
                        SCToastUtil.showToast(context, "正在压缩图片...");
                        return;
                    }

                    // With no pending files, pics is built from the online images alone and the
                    // form is sent at once.
                    if (photoManager.getImageSize() == 0) {
                        pics = "";
                        for (String image : selectImage.getOnlineImages()) {
                            pics += image + ",";
                        }
                        if (pics.length() != 0)
                            pics = pics.substring(0, pics.length() - 1);
                        editProduct();
                    } else {
                        // With pending files, editProduct is reached only through the upload
                        // listener's onSuccess.
                        photoManager.reUploadByUnSuccess();
                    }

                }
                break;
            case R.id.goods_image://点击商品图片
                // The main image and the detail images share one permission-and-album flow;
                // uploadImageType records which of the two is being picked.
                uploadImageType = 1;
                getPermissions();
                break;
            case R.id.add_pics:
                uploadImageType = 2;
                getPermissions();
                break;

            case R.id.product_post_relative: // 是否包邮
                // The postage toggle needs a delivery company in use. Otherwise the delivery
                // manager opens with request code 1, and on return onActivityResult reads the flag
                // again.
                if (hasDeliveryType == 0) {
                    SCToastUtil.showToast(context, "您没有可使用的快递公司");
                    startActivityForResult(new Intent(context, DeliveryManagerActitivy.class), 1);
                    return;
                }

                // Each toggle flips the view's current selected state. A selected postage row
                // gives postFree 0, shows "不包邮", and the row is then deselected.
                postFree = view.isSelected() ? 0 : 1;
                postText.setText(postFree == 0 ? "不包邮" : "包邮");
                postRelative.setSelected(postFree == 0 ? false : true);
                clearFocus();
                break;
            case R.id.product_recommend_relative:    // 是否推荐
                recommend = view.isSelected() ? 0 : 1;
                recommendText.setText(recommend == 0 ? "不推荐" : "推荐");
                recommendRelative.setSelected(recommend == 0 ? false : true);
                clearFocus();
                break;
            case R.id.product_enable_relative:  // 是否上架
                enable = view.isSelected() ? 0 : 1;
                enableText.setText(enable == 0 ? "下架" : "上架");
                enableRelative.setSelected(enable == 0 ? false : true);
                clearFocus();
                break;
        }
    }

    /**
     * 获取查看文件权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // On Android M and later, only the permissions not yet granted are requested; the album
        // opens once none are missing. Earlier versions go straight to the album.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.CAMERA);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);


            if (permissions.size() > 0)
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0x7f);
            else
                gotoAlbum();

        } else
            gotoAlbum();

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array counts as not granted, and so does any single denial. The
        // request code is not checked.
        boolean isAllGranted = grantResults.length > 0;
        for (int b : grantResults)
            if (b == PackageManager.PERMISSION_DENIED)
                isAllGranted = false;

        if (isAllGranted)
            gotoAlbum();
        else
            SCToastUtil.showToast(context, "使用相册需开通此权限");
    }

    /**
     * 打开相册
     */
    private void gotoAlbum() {
        // The main image allows one pick. The detail list allows up to 8 picks and also sends the
        // current selection positions.
        if (uploadImageType == 1) {
            Intent intent = new Intent(this, AlbumActivity.class);
            intent.putExtra("number", 1);
            startActivityForResult(intent, 100);
        } else if (uploadImageType == 2) {
            // Counts the detail entries that contain YM0000 and passes that count to the album as
            // imageSize.
            int online = 0;
            for (String image : imagesAdapter.getData()) {
                if (image.contains("YM0000"))
                    online++;
            }

            Intent intent = new Intent(this, AlbumActivity.class);
            intent.putExtra("number", 8);
            intent.putExtra("imageSize", online);
            intent.putExtra("select", (Serializable) selectImage.getPositions());
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the album. For any other request code, the result code alone decides
        // the action: 3 reloads specs from the server, and 1 reads the delivery flag again.
        if (requestCode == 100)
            switch (resultCode) {
                case 1: // 单张图片回调
                    String url = data.getStringExtra("imagePath");
                    if (uploadImageType == 1) {
                        // Before the new main image is set, the previous source file is removed
                        // from photoManager, so it is not uploaded with the new one.
                        photoManager.deleteSrcFile(productImageUrl);
                        productImageUrl = url;
                        photoManager.addFile(new File(productImageUrl));
                        Glide.with(this)
                                .load(productImageUrl)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .centerCrop()
                                .into(goodsImage);
                    } else if (uploadImageType == 2) {

                        // A single picked detail image is added through selectImage, and the grid
                        // is then reset to its system list.
                        selectImage.addByPhoto(photoManager, url);
                        imagesAdapter.setNewData(selectImage.getSystemImages());
                    }
                    break;
                case 2: // 多张图片回调
                    List<String> urls = data.getStringArrayListExtra("imagePaths");
                    if (uploadImageType == 1) {
                        photoManager.deleteSrcFile(productImageUrl);
                        // For the main image only the first path is used. An empty list shows a
                        // toast and leaves productImageUrl unchanged.
                        if (urls.size() > 0) {
                            productImageUrl = urls.get(0);
                            photoManager.addFile(new File(productImageUrl));
                            Glide.with(this)
                                    .load(productImageUrl)
                                    .placeholder(R.drawable.ic_empty)
                                    .error(R.drawable.ic_empty)
                                    .centerCrop()
                                    .into(goodsImage);
                        } else {
                            SCToastUtil.showToast(context, "您选中的图片解析失败，请重新选择");
                        }
                    } else if (uploadImageType == 2) {
                        // Passes the album's selection positions, the picked paths and the main
                        // image file to selectImage, and then refreshes the grid.
                        List<Integer> poisition = data.getIntegerArrayListExtra("select");
                        selectImage.addByCamera(photoManager,
                                poisition,
                                "",
                                urls,
                                new File(productImageUrl));

                        imagesAdapter.setNewData(selectImage.getSystemImages());
                    }
                    break;
            }
        else if (resultCode == 3) {
            getSpec();
        } else if (resultCode == 1) {
            hasDeliveryType = DeliveryDbManager.getInstance(context).hasDeliveryIsUsing(userId);
        }
    }

    /**
     * Shows the single price rows again and hides the spec panel, the reverse of the
     * product_spec_show branch.
     */
    public void hideSpecView() {
        valueLine.setVisibility(View.VISIBLE);
        priceRelative.setVisibility(View.VISIBLE);
        countRelative.setVisibility(View.VISIBLE);
        specShow.setVisibility(View.VISIBLE);
        specLinear.setVisibility(View.GONE);
    }

    /**
     * 网络获取规格设置
     */
    private void getSpec() {
        ShopSpecListApi shopSpecListApi = new ShopSpecListApi(new HttpOnNextListener<List<Specification>>() {
            @Override
            public void onNext(List<Specification> specificationList) {
                // The user's stored spec values are deleted first. Each value in the server reply
                // is then saved with its spec id and name, so an empty reply leaves the store
                // empty.
                SpecValueDbManager.getInstance(context).deleteSpecValue(userId);

                if (specificationList.size() > 0) {
                    for (Specification specification : specificationList) {
                        for (SpecificationValue specValue : specification.getSpecValueList()) {
                            SpecValueDbManager.getInstance(context).saveSpecValue(
                                    specification.getId(),
                                    specification.getName(),
                                    specValue.getId(),
                                    specValue.getValue(),
                                    userId);
                        }
                    }
                }
                getSpecList();
            }
        }, this);
        shopSpecListApi.setShopId(shopId);
        shopSpecListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(shopSpecListApi);
    }

    /**
     * 页面规格列表获取设置
     */
    private void getSpecList() {
        // Appends the specifications from the local store. In add mode they are shown right away;
        // in edit mode the product's chosen spec ids are fetched first.
        specAdapter.specifications.addAll(SpecValueDbManager.getInstance(context).getSpecifications(userId));
        if (productItem == null) {
            specAdapter.setListData(specAdapter.specifications);
        } else {
            getGoodsSpecIdList();
        }
    }

    /**
     * 编辑页面查询已设置的商品规格
     */
    private void getGoodsSpecIdList() {
        GetGoodsSpecIdListApi getGoodsSpecIdListApi = new GetGoodsSpecIdListApi(new HttpOnNextListener<List<GoodsSpecId>>() {
            @Override
            public void onNext(List<GoodsSpecId> list) {
                // The chosen spec ids are set before the list is shown, and the goods rows load
                // after that.
                specAdapter.setGoodsSpecIds(list);
                specAdapter.setListData(specAdapter.specifications);
                getGoodsList();

            }

            @Override
            public void onError(Throwable e) {
                // A NO_DATA error means the product has no spec ids. The spec list is still shown,
                // but no goods rows are loaded.
                if (e instanceof HttpTimeException) {
                    if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA)
                        specAdapter.setListData(specAdapter.specifications);
                }
            }
        }, this);
        getGoodsSpecIdListApi.setProductId(productItem.getId());
        getGoodsSpecIdListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getGoodsSpecIdListApi);

    }

    /**
     * 获取已设置的商品规格列表
     */
    private void getGoodsList() {
        GetGoodsListApi getGoodsListApi = new GetGoodsListApi(new HttpOnNextListener<List<GoodsBean>>() {
            @Override
            public void onNext(List<GoodsBean> list) {
                // An empty reply leaves the current rows and the panel untouched.
                if (list.size() == 0)
                    return;
                // A rerun after the spec setup screen (result 3) loads the same rows again, so
                // they replace the ones shown.
                goodsAdapter.goodsBeans.clear();
                goodsAdapter.goodsBeans.addAll(list);
                goodsAdapter.setListData(goodsAdapter.goodsBeans);
                // Opens the spec panel through the same path as a user tap.
                onViewClicked(specShow);
            }
        }, this);
        getGoodsListApi.setProductId(productItem.getId());
        getGoodsListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getGoodsListApi);
    }

    /**
     * 增加商品的某项规格
     */
    private void createGoodsBean() {
        // Each new row has id 0, goods id 0, price 0 and a fresh beanTag.
        tag++;
        GoodsBean bean = new GoodsBean();
        bean.setId(0);
        bean.setGoodsId(0);
        bean.setPrice(0);
        bean.setBeanTag(tag);
        bean.setSpecValueList(new ArrayList<GoodsSpecId>());
        // The row gets the first stored value of each chosen spec, in goodsSpecIds order.
        // editProduct depends on this order, because it reads value i of every row as spec i.
        for (int i = 0; i < specAdapter.goodsSpecIds.size(); i++) {
            bean.getSpecValueList().add(SpecValueDbManager.getInstance(context).getFirstValueInSpec(specAdapter.goodsSpecIds.get(i).getId(), userId));
        }
        goodsAdapter.goodsBeans.add(bean);
        goodsAdapter.setListData(goodsAdapter.goodsBeans);
        clearFocus();
    }

    /**
     * 增加新的规格维度
     */
    public void addSpec(long specId) {
        clearFocus();
        // Each existing row gets the new spec's first value appended as its last entry.
        for (GoodsBean goodsBean : goodsAdapter.goodsBeans) {
            goodsBean.getSpecValueList().add(SpecValueDbManager.getInstance(context).getFirstValueInSpec(specId, userId));
        }
        goodsAdapter.setListData(goodsAdapter.goodsBeans);
    }

    /**
     * 删除某项规格维度，并删除该维度下所有设置
     */
    public void deleteSpec(long specId) {
        clearFocus();
        for (GoodsBean goodsBean : goodsAdapter.goodsBeans) {
            Iterator iterator = goodsBean.getSpecValueList().iterator();
            while (iterator.hasNext()) {
                GoodsSpecId bean = (GoodsSpecId) iterator.next();
                // Looks up which spec each value belongs to and removes the first value of specId
                // in each row. The break stops after one removal per row.
                if (specId == SpecValueDbManager.getInstance(context).getSpecId(bean.getId(), userId).getId()) {
                    iterator.remove();
                    break;
                }
            }
        }
        // The rows were changed in place, so only a refresh is needed.
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 删除某个规格,并在线删除
     */
    public void deleteGoods(long goodsId) {
        // Deletes the row on the server and shows a toast on success. The local goodsBeans list is
        // not changed here.
        DeleteGoodsApi deleteGoodsApi = new DeleteGoodsApi(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "规格删除成功！");
            }
        }, this);
        deleteGoodsApi.setId(goodsId);
        deleteGoodsApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(deleteGoodsApi);
    }

    /**
     * 效验输入内容合法性
     */
    protected boolean validateInput() {

        // Checks run in order and stop at the first failure: main image, name, detail images,
        // original price, and then either the single price fields or the spec rows.
        if (productImageUrl.length() == 0) {
            SCToastUtil.showToast(context, "请上传商品主图");
            return false;
        }

        if (productName.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请填写商品名称");
            return false;
        }

        if(selectImage.getSystemImages().size() == 0){
            SCToastUtil.showToast(context,"请上传详细图");
            return false;
        }

        if (productValue.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请填写商品原价");
            return false;
        }

        // The format rule is WDApplication.PRICE_REG, and the toast asks for at most two decimal
        // places.
        if (productValue.getText().toString().length() != 0 &&
                !productValue.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "商品原价精确到小数点后2位");
            return false;
        }

        // Without spec rows, price, price format, minimum price and stock are checked on the form
        // fields.
        if (goodsAdapter.goodsBeans.size() == 0) {
            if (productPrice.getText().toString().length() == 0) {
                SCToastUtil.showToast(context, "请填写商品价格");
                return false;
            }

            if (!productPrice.getText().toString().matches(WDApplication.PRICE_REG)) {
                SCToastUtil.showToast(context, "商品价格精确到小数点后2位");
                return false;
            }

            if (productValue.getText().toString().length() != 0) {

                // A price below 0.1 is rejected, for example "0.05". An original price of 10 with
                // a price of 12 is also rejected, while equal values pass.
                if (Double.valueOf(productPrice.getText().toString()) < 0.1) {
                    SCToastUtil.showToast(context, "商品价格大于0.1元");
                    return false;
                }
                if (Double.valueOf(productValue.getText().toString()) < Double.valueOf(productPrice.getText().toString())) {
                    SCToastUtil.showToast(context, "商品价格不能大于原价");
                    return false;
                }
            }

            if (productCount.getText().toString().length() == 0) {
                SCToastUtil.showToast(context, "请填写商品库存");
                return false;
            }
        } else {

            // With spec rows, at least one spec must be chosen.
            if (specAdapter.goodsSpecIds.size() == 0) {
                SCToastUtil.showToast(context, "请选择规格");
                return false;
            }

            tempStrs.clear();
            for (int i = 0; i < goodsAdapter.goodsBeans.size(); i++) {
                GoodsBean goodsBean = goodsAdapter.goodsBeans.get(i);
                // Builds a key per row from its spec values joined by commas, using each value's
                // string form.
                String str = "" + String.valueOf(goodsBean.getSpecValueList().get(0));
                for (int j = 1; j < goodsBean.getSpecValueList().size(); j++)
                    str += "," + goodsBean.getSpecValueList().get(j);
                tempStrs.add(str);

                // Prices are compared after formatting to two decimals, so 0.004 shows as "0.00"
                // and counts as missing.
                if (String.format("%.2f", goodsBean.getPrice()).equals("0.00")) {
                    SCToastUtil.showToast(context, "请添加第" + (i + 1) + "个商品规格设置的价格");
                    return false;
                }

                if (productValue.getText().toString().length() != 0 && Double.valueOf(productValue.getText().toString()) < Double.valueOf(goodsBean.getPrice())) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个商品规格设置的价格不能大于原价");
                    return false;
                }

                // A row with stock 0 is rejected, and the message names it by its 1-based
                // position.
                if (goodsBean.getStockCount() == 0) {
                    SCToastUtil.showToast(context, "请添加第" + (i + 1) + "个商品规格设置的库存");
                    return false;
                }
            }
            // Duplicate keys collapse in the set. Rows [a,b], [a,b] and [a,c] leave 2 keys for 3
            // rows, so the save is refused.
            Set<String> set = new HashSet<>(tempStrs);
            tempStrs.clear();
            tempStrs.addAll(set);
            if (tempStrs.size() < goodsAdapter.goodsBeans.size()) {
                SCToastUtil.showToast(context, "您添加的商品规格出现重复，请仔细检查修改后继续上传。");
                return false;
            }
        }

        return true;
    }

    private void clearFocus() {
        productName.clearFocus();
        productIntro.clearFocus();
        productValue.clearFocus();
    }

    /**
     * 提交商品
     */
    private void editProduct() {
        String price = "";
        String count = "", specIds = "", makt_price = "";
        String productCounts = "";
        double min = 0;
        int stockCount = 0;
        Map<String, String> map = new HashMap<>();
        // Spec mode turns the rows into comma lists. specIds joins the chosen spec ids, which
        // validateInput required to be non-empty.
        if (goodsAdapter.goodsBeans.size() > 0) {
            specIds = "" + specAdapter.goodsSpecIds.get(0).getId();
            for (int i = 1; i < specAdapter.goodsSpecIds.size(); i++) {
                specIds += "," + specAdapter.goodsSpecIds.get(i).getId();
            }

            // Rows with prices 12.5 and 9.9 and stock 3 and 4 give price "9.90", count "7",
            // makt_price "12.50,9.90" and productCounts "3,4".
            min = goodsAdapter.goodsBeans.get(0).getPrice();
            stockCount = goodsAdapter.goodsBeans.get(0).getStockCount();
            makt_price = String.format("%.2f", goodsAdapter.goodsBeans.get(0).getPrice());
            productCounts = "" + goodsAdapter.goodsBeans.get(0).getStockCount();
            for (int i = 1; i < goodsAdapter.goodsBeans.size(); i++) {
                if (min > goodsAdapter.goodsBeans.get(i).getPrice()) {
                    min = goodsAdapter.goodsBeans.get(i).getPrice();
                }
                stockCount += goodsAdapter.goodsBeans.get(i).getStockCount();
                makt_price += "," + String.format("%.2f", goodsAdapter.goodsBeans.get(i).getPrice());
                productCounts += "," + goodsAdapter.goodsBeans.get(i).getStockCount();
            }

            price = String.format("%.2f", min);
            count = "" + stockCount;

            String specVlaue = "";
            // For each spec column i, the map key is "specification_value_" plus the spec id, and
            // the value joins every row's i-th value id. Each row must hold one value per chosen
            // spec, in order.
            for (int i = 0; i < specAdapter.goodsSpecIds.size(); i++) {
                specVlaue = "" + goodsAdapter.goodsBeans.get(0).getSpecValueList().get(i).getId();
                for (int j = 1; j < goodsAdapter.goodsBeans.size(); j++) {
                    specVlaue += "," + goodsAdapter.goodsBeans.get(j).getSpecValueList().get(i).getId();
                }
                map.put("specification_value_" + specAdapter.goodsSpecIds.get(i).getId(), specVlaue);
            }
        } else {    // 无规格商品
            // Without specs, the raw field texts are sent, and the comma lists and map stay empty.
            price = productPrice.getText().toString();
            count = productCount.getText().toString();
        }

        if (productItem == null) {
            AddProductApi(price, count, specIds, makt_price, productCounts, map);
        } else {
            // Row ids are joined in row order, so new rows add 0. Ids 15 and 0 give "15,0".
            String productIds = "";
            for (GoodsBean goodsBean : goodsAdapter.goodsBeans)
                productIds += "" + goodsBean.getId() + ",";
            if (productIds.length() > 0)
                productIds = productIds.substring(0, productIds.length() - 1);
            UpdateProductApi(price, count, specIds, makt_price, productCounts, productIds, map);
        }

    }

    /**
     * 添加商品
     */
    private void AddProductApi(String price,
                               String count,
                               String specIds,
                               String makt_price,
                               String productCounts,
                               Map<String, String> map) {
        // On success the screen shows a toast, sets result code 2 and closes.
        AddProductApi addProductApi = new AddProductApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "商品添加成功");
                setResult(2);
                finish();
            }
        }, this);
        addProductApi.setShopId(shopId);
        addProductApi.setSessionId(sessionId);
        addProductApi.setFootTypeId(footTypeId);
        addProductApi.setFootTypeName(footTypeName);
        addProductApi.setName(productName.getText().toString());
        addProductApi.setIntroduce(productIntro.getText().toString());
        addProductApi.setPrice(price);
        addProductApi.setCount(count);
        addProductApi.setValue(productValue.getText().toString());
        addProductApi.setRecommend(recommend);
        addProductApi.setPostFree(postFree);
        addProductApi.setEnable(enable);
        addProductApi.setImage(productImageUrl);
        addProductApi.setImages(pics);
        addProductApi.setSpecIds(specIds);
        addProductApi.setMakt_price(makt_price);
        addProductApi.setProduct_count(productCounts);
        addProductApi.setSpecification_value(map);
        HttpManager.getInstance().doHttpDeal(addProductApi);
    }

    /**
     * 修改商品
     */
    private void UpdateProductApi(String price,
                                  String count,
                                  String specIds,
                                  String makt_price,
                                  String productCounts,
                                  String productIds,
                                  Map<String, String> map) {

        UpdateProductApi updateProductApi = new UpdateProductApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "商品修改成功");
                setResult(2);
                finish();
            }
        }, this);
        // Same fields as the add request, plus the product id and the joined row ids. Success also
        // sets result code 2 and closes.
        updateProductApi.setId(productItem.getId());
        updateProductApi.setShopId(shopId);
        updateProductApi.setSessionId(sessionId);
        updateProductApi.setFootTypeId(footTypeId);
        updateProductApi.setFootTypeName(footTypeName);
        updateProductApi.setName(productName.getText().toString());
        updateProductApi.setIntroduce(productIntro.getText().toString());
        updateProductApi.setPrice(price);
        updateProductApi.setCount(count);
        updateProductApi.setValue(productValue.getText().toString());
        updateProductApi.setRecommend(recommend);
        updateProductApi.setPostFree(postFree);
        updateProductApi.setEnable(enable);
        updateProductApi.setImage(productImageUrl);
        updateProductApi.setImages(pics);
        updateProductApi.setSpecIds(specIds);
        updateProductApi.setMakt_price(makt_price);
        updateProductApi.setProduct_count(productCounts);
        updateProductApi.setProduct_id(productIds);
        updateProductApi.setSpecification_value(map);
        HttpManager.getInstance().doHttpDeal(updateProductApi);
    }
}
