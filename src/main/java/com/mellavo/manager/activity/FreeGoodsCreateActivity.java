/*
 * Creates a new zero-price goods listing or edits an existing one. With a nonzero goodsId extra it
 * fetches the stored goods, fills the form, and then loads postage options; otherwise it loads
 * postage options at once. The category list loads alongside, and whichever of the two responses
 * arrives second shows the category spinner with the right preselection. Main and detail images
 * chosen from the album are queued in photoManager. On save, input is validated and specs are
 * serialized to JSON. The request is then either sent directly or deferred until the queued images
 * upload, and freeGoods being loaded decides between update and add.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProductImagesAdapter;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.http.entry.FreePostSet;
import com.mellavo.manager.http.entry.FreeProduct;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.api.AddFreeGoodsApi;
import com.mellavo.manager.http.entry.api.FindCategoryListApi;
import com.mellavo.manager.http.entry.api.FindPostSetListApi;
import com.mellavo.manager.http.entry.api.GetFreeGoodsApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.UpdateFreeGoodsApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.GridSpacingItemDecoration;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.utils.uploadImage.SelectImage;
import com.mellavo.manager.widows.FreeProductPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses W, shopId, sessionId and context inherited from BaseActivity, none of which are declared
 * here.
 */
public class FreeGoodsCreateActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.goods_name)
    EditText goodsName;
    @Bind(R.id.market_price)
    EditText marketPrice;
    @Bind(R.id.stock_num_relative)
    RelativeLayout stockNumRelative;
    @Bind(R.id.stock_num)
    EditText stockNum;
    @Bind(R.id.goods_specs)
    TextView goodsSpecs;
    @Bind(R.id.goods_intro)
    EditText goodsIntro;
    @Bind(R.id.goods_pics_grid)
    RecyclerView goodsPicsGrid;
    @Bind(R.id.product_type)
    Spinner productType;
    @Bind(R.id.post_price)
    Spinner postPrice;
    @Bind(R.id.fact_money)
    TextView factMoney;

    /**
     * Stays null until getFreeGoods answers. A non-null value makes save send an update instead of
     * an add, and makes showFreeProduct default stock to the stored count.
     */
    private FreeGoods freeGoods = null;
    /**
     * 0 when the intent has no goodsId extra, which is the create path.
     */
    private long goodsId = 0;
    private List<Category> categories = new ArrayList<>();
    /**
     * Category id sent with the request. It comes from the loaded goods, from the spinner
     * selection, or falls back to the first category when nothing matches.
     */
    private long categoryId = 0;
    private List<FreePostSet> freePostSets = new ArrayList<>();
    /**
     * Selected postage amount. It is sent as the goods price, shown in factMoney, and must not
     * exceed the market price.
     */
    private double value = 0;

    /**
     * Holds a web URL (loaded goods, picked product, or after upload) or a local album path. Empty
     * means no main image, which blocks save.
     */
    private String goodsImageUrl = "";
    private SelectImage selectImage;
    private PhotoManager photoManager;
    /**
     * Comma-joined detail image URLs, rebuilt right before each request. Example: URLs a and b
     * give "a,b".
     */
    private String pics = "";
    private ProductImagesAdapter imagesAdapter;

    /**
     * JSON spec list, filled only on save when specs exist; otherwise it stays empty.
     */
    private String specs = "";

    /**
     * 1 while choosing the main image, 2 for detail pictures. gotoAlbum and onActivityResult both
     * branch on it and do nothing while it is 0.
     */
    private int uploadImageType = 0;

    private List<FreeProduct> freeProducts = new ArrayList<>();

    /**
     * Sum of the specs' stock counts, written into stockNum when specs exist.
     */
    private int totalNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_goods_create);
        ButterKnife.bind(this);
        title.setText("零元购");
        // A missing extra yields 0, which selects the create path below.
        goodsId = getIntent().getLongExtra("goodsId", 0);

        // Lets the keyboard accept digits and a decimal point for the market price.
        marketPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );

        ViewGroup.LayoutParams linearParams = goodsImage.getLayoutParams();
        // Makes the main image a square with both sides W times 0.2222 truncated to int. Example:
        // W = 1080 gives 239.
        linearParams.height = (int) (W * 0.22222222f);
        linearParams.width = (int) (W * 0.22222222f);
        goodsImage.setLayoutParams(linearParams);

        imagesAdapter = new ProductImagesAdapter(new ArrayList<String>());
        imagesAdapter.setType(1);
        // Four-column grid with 20-unit spacing between cells.
        goodsPicsGrid.setLayoutManager(new GridLayoutManager(this, 4));
        goodsPicsGrid.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        goodsPicsGrid.setAdapter(imagesAdapter);
        goodsPicsGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any picture removes it through selectImage together with photoManager,
                // then redraws the grid.
                String image = imagesAdapter.getItem(position);
                selectImage.deleteImage(photoManager, image);
                imagesAdapter.notifyDataSetChanged();
            }
        });

        // This request may start before selectImage and photoManager exist, because its callback
        // only touches categories and the category spinner.
        findCategoryList();
        selectImage = new SelectImage();
        selectImage.setAddImage("");

        // onSuccess sends the form once the queued local files have uploaded. onError is left
        // empty, so a failed upload sends nothing.
        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                pics = "";
                // Already-online detail pictures come first in pics, followed by the newly
                // uploaded ones.
                for (String url : selectImage.getOnlineImages()) {
                    pics = pics + url + ",";
                }
                for (PhotoFile photoFile : photoManager.getPhotoFiles()) {
                    // The uploaded file whose source path equals goodsImageUrl is the main image:
                    // its web URL replaces goodsImageUrl instead of joining pics.
                    if (photoFile.getSrcFilePath().equals(goodsImageUrl)) {
                        goodsImageUrl = photoFile.getWebUrl();
                    } else {
                        pics = pics + photoFile.getWebUrl() + ",";
                    }
                }
                // Drops the trailing comma, so "a,b," becomes "a,b"; an empty pics stays empty.
                if (pics.length() != 0) pics = pics.substring(0, pics.length() - 1);

                if (freeGoods == null) addFreeGoods();
                else updateFreeGoods();
            }

            @Override
            public void onError(PhotoFile aFile) {

            }
        });

        // On the edit path, findPostSetList is called from init once value holds the stored price,
        // so the postage spinner can preselect it.
        if (goodsId != 0) getFreeGoods();
        else findPostSetList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to MobclickAgent analytics for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getFreeGoods() {
        // Fetches the stored goods by shop, session and goodsId, keeps it in the field, and fills
        // the form through init.
        GetFreeGoodsApi api = new GetFreeGoodsApi(new HttpOnNextListener<FreeGoods>() {
            @Override
            public void onNext(FreeGoods freeGoods) {
                FreeGoodsCreateActivity.this.freeGoods = freeGoods;
                init();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setGoodsId(goodsId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void init() {
        // Set before the spinners are shown so they can preselect the stored category and postage;
        // a category list that arrived first is shown again for it.
        this.categoryId = freeGoods.getCategoryId();
        if (!categories.isEmpty()) showProductType();

        this.goodsImageUrl = freeGoods.getImage();
        // Only the display URL has "YM0000" replaced by "430X430"; goodsImageUrl keeps the stored
        // form.
        Glide.with(this)
                .load(goodsImageUrl.replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(goodsImage);

        // The stored price becomes the postage value that showPostPrice tries to match among its
        // options.
        value = freeGoods.getPrice();
        goodsName.setText(freeGoods.getName());
        marketPrice.setText("" + freeGoods.getMarketPrice());
        goodsIntro.setText(freeGoods.getDescription());

        // Detail pictures are added only when the stored string is non-empty, but the grid is
        // refreshed from selectImage either way.
        if (!freeGoods.getPics().isEmpty()) selectImage.addByOnline(freeGoods.getPics());
        imagesAdapter.setNewData(selectImage.getSystemImages());

        freeProducts = freeGoods.getFreeProducts();
        showFreeProduct();

        findPostSetList();
    }

    private void showFreeProduct() {
        // New goods default to 1000 in stock; edited goods show their stored count. A count the
        // user already typed in the visible field is kept.
        if (stockNumRelative.getVisibility() != View.VISIBLE || stockNum.getText().toString().length() == 0)
            stockNum.setText(freeGoods == null ? "1000" : freeGoods.getStockNum() + "");
        // Shown first, so the single stock field stays editable when the spec list is empty.
        stockNumRelative.setVisibility(View.VISIBLE);
        goodsSpecs.setText("");

        // Specs replace the single stock field: it is hidden, which also makes validateInput skip
        // the stock checks.
        if (freeProducts.size() > 0) {
            stockNumRelative.setVisibility(View.GONE);

            // Example: specs A with 3 and B with 5 give "[A,3];[B,5]" and a total of 8.
            String string = "[" + freeProducts.get(0).getName() + "," + freeProducts.get(0).getStockNum() + "]";

            totalNum = freeProducts.get(0).getStockNum();

            for (int i = 1; i < freeProducts.size(); i++) {
                string = string + ";" + "[" + freeProducts.get(i).getName() + "," + freeProducts.get(i).getStockNum() + "]";
                totalNum = totalNum + freeProducts.get(i).getStockNum();
            }

            goodsSpecs.setText(string);
            // The total is still written into stockNum because both requests read stock from that
            // field.
            stockNum.setText(totalNum +"");
        }
    }

    private void findCategoryList() {
        // Sent without shop or session id. The answer replaces categories and rebuilds the
        // spinner, possibly before freeGoods has arrived.
        FindCategoryListApi api = new FindCategoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(List<Category> result) {
                categories = result;
                showProductType();
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Labels the spinner with category names and preselects the last category whose id equals
     * categoryId. Example: ids [4, 7] with categoryId 7 select index 1; with categoryId 0 they
     * select index 0 and set categoryId to 4.
     */
    private void showProductType() {
        String[] items = new String[categories.size()];
        int position = 0;
        for (int i = 0; i < items.length; i++) {
            items[i] = categories.get(i).getName();
            if (categoryId == categories.get(i).getId()) position = i;
        }
        if (position == 0) categoryId = categories.get(0).getId();
        ArrayAdapter<String> adapter = new ArrayAdapter(context, R.layout.spinner_right_text_14sp_black3, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productType.setAdapter(adapter);
        productType.setSelection(position);
        // Each choice maps back to categories by list index, so the labels must stay in the same
        // order as categories.
        productType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                categoryId = categories.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void findPostSetList() {
        FindPostSetListApi api = new FindPostSetListApi(new HttpOnNextListener<List<FreePostSet>>() {
            @Override
            public void onNext(List<FreePostSet> result) {
                freePostSets = result;
                showPostPrice();
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Labels each postage option with a yen sign and preselects the option exactly equal to value.
     * When no option matches, or the first one does, value becomes the first option and factMoney
     * shows it to one decimal. Example: options 5.0 and 8.0 with value 8.0 select index 1; with
     * value 6.0 they select index 0 and set value to 5.0.
     */
    private void showPostPrice() {
        String[] items = new String[freePostSets.size()];
        int position = 0;
        for (int i = 0; i < items.length; i++) {
            items[i] = "￥ " + freePostSets.get(i).getValue();
            if (value == freePostSets.get(i).getValue()) position = i;
        }
        if (position == 0) {
            value = freePostSets.get(0).getValue();
            factMoney.setText(String.format("商品原价仅供展示，实际到手的收益为邮费：%.1f元(说明)", value));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter(context, R.layout.spinner_left_text_14sp_black3, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        postPrice.setAdapter(adapter);
        postPrice.setSelection(position);
        // Every user choice updates value and rewrites the note, so the saved price always follows
        // the spinner.
        postPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                value = freePostSets.get(position).getValue();
                factMoney.setText(String.format("商品原价仅供展示，实际到手的收益为邮费：%.1f元(说明)", value));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.goods_image, R.id.add_goods_specs, R.id.add_pics, R.id.add_product, R.id.fact_money, R.id.header_back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_goods_specs:
                // The popup edits the spec list and hands back a new list; showFreeProduct then
                // recomputes the spec text and stock total.
                new FreeProductPW(this, view, freeProducts, new FreeProductPW.CallBack() {
                    @Override
                    public void back(List<FreeProduct> freeProductList) {
                        freeProducts = freeProductList;
                        showFreeProduct();
                    }
                });
                break;
            case R.id.fact_money:
                // Opens the rules screen with the extra isGone set to 1.
                Intent intent = new Intent(FreeGoodsCreateActivity.this,FreeRuleActivity.class);
                intent.putExtra("isGone",1);
                startActivity(intent);
                break;
            case R.id.add_product:
                // Checks the shop's product types first. Only when at least one exists does the
                // product picker open with request code 2, which onActivityResult handles;
                // otherwise a popup asks the user to add categories and products.
                GetTypeListApi getTypeListApi = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
                    @Override
                    public void onNext(List<ProductType> productTypes) {
                        if (productTypes.size() > 0)
                            startActivityForResult(new Intent(context, SelectProductActivity.class), 2);
                        else {
                            new TextViewPW(FreeGoodsCreateActivity.this,title,"添加商品分类","请添加商品分类和商品",null);
                        }
                    }
                }, this);
                getTypeListApi.setShopId(shopId);
                getTypeListApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(getTypeListApi);
                break;
            case R.id.goods_image:
                // uploadImageType must be set before getPermissions, because the album may open
                // right away or later from the permission callback.
                uploadImageType = 1;
                getPermissions();
                break;
            case R.id.add_pics:
                uploadImageType = 2;
                getPermissions();
                break;
            case R.id.save:
                // Save runs its checks in order: validation, specs JSON, then compression. While
                // images are compressing it only shows a toast, and the user must press save
                // again.
                if (!validateInput()) return;
                if (freeProducts.size() > 0) {
                    specs = "";
                    // Example: specs A with 3 and B with 5 become
                    // [{"name":"A","stockNum":3},{"name":"B","stockNum":5}].
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject;

                    for (int i = 0; i < freeProducts.size(); i++) {
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.put("name", freeProducts.get(i).getName());
                            jsonObject.put("stockNum", freeProducts.get(i).getStockNum());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    specs = jsonArray.toString();
                }
                if (goodsImageUrl.isEmpty()) {
                    SCToastUtil.showToast(context, "请上传商品主图");
                    return;
                }
                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                    return;
                }
                // With no local files queued, pics is built from online images only and the
                // request is sent now. Otherwise reUploadByUnSuccess is called, and the request is
                // sent from the upload listener's onSuccess, which also swaps in the main image's
                // web URL.
                if (photoManager.getImageSize() == 0) {
                    pics = "";
                    for (String url : selectImage.getOnlineImages()) {
                        pics = pics + url + ",";
                    }
                    if (pics.length() != 0) pics = pics.substring(0, pics.length() - 1);
                    if (freeGoods == null) addFreeGoods();
                    else updateFreeGoods();
                } else photoManager.reUploadByUnSuccess();
                break;
            case R.id.header_back:
                finish();
                break;
            default:
        }
    }

    /**
     * On API 23 and above it gathers whichever of the camera, write-storage and read-storage
     * permissions are missing and requests them together. The album opens immediately only when
     * none are missing, or on older versions.
     */
    @TargetApi(23)
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array leaves the flag false, so it opens the album too.
        boolean hasPermissionDismiss = false;
        for (int i = 0; i < grantResults.length; i++) {
            // A single denial keeps the album closed.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasPermissionDismiss = true;
                break;
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        } else {
            //进入到相册
            gotoAlbum();
        }
    }

    private void gotoAlbum() {
        // Both branches use request code 1. Type 1 passes number 1; type 2 passes number 10, the
        // count of existing pictures, and selectImage's current positions.
        if (uploadImageType == 1) {
            Intent intent = new Intent(FreeGoodsCreateActivity.this, AlbumActivity.class);
            intent.putExtra("number", 1);
            startActivityForResult(intent, 1);
        }
        else if (uploadImageType == 2) {
            int size = 0;
            for (String image : imagesAdapter.getData()) {
                // Counts grid entries containing "YM0000"; for example, three entries of which two
                // contain it give imageSize 2.
                if (image.contains("YM0000")) size++;
            }
            Intent intent = new Intent(FreeGoodsCreateActivity.this, AlbumActivity.class);
            intent.putExtra("number", 10);
            intent.putExtra("imageSize", size);
            intent.putExtra("select", (Serializable) selectImage.getPositions());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the album: result code 1 carries one path in imagePath, and result code 2
        // carries a list in imagePaths. Request 2 with result 1 is a picked product; any other
        // combination is ignored.
        if (requestCode == 1) {
            if (resultCode == 1) {
                String imagePath = data.getStringExtra("imagePath");
                if (uploadImageType == 1) {
                    // deleteSrcFile gets the previous main path before the new file is added.
                    // goodsImageUrl now holds the local path that onSuccess later matches against
                    // each uploaded file's source path.
                    photoManager.deleteSrcFile(goodsImageUrl);
                    goodsImageUrl = imagePath;
                    photoManager.addFile(new File(goodsImageUrl));

                    Glide.with(this)
                            .load(goodsImageUrl)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .centerCrop()
                            .into(goodsImage);
                }
                else if (uploadImageType == 2) {
                    selectImage.addByPhoto(photoManager, imagePath);
                    imagesAdapter.setNewData(selectImage.getSystemImages());
                }
            } else if (resultCode == 2) {
                // 更多图片
                List<String> imagePaths = data.getStringArrayListExtra("imagePaths");
                if (uploadImageType == 1) {
                    photoManager.deleteSrcFile(goodsImageUrl);
                    // Only the first path of the list becomes the main image.
                    goodsImageUrl = imagePaths.get(0);
                    photoManager.addFile(new File(goodsImageUrl));

                    Glide.with(this)
                            .load(goodsImageUrl)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .centerCrop()
                            .into(goodsImage);
                }
                else if (uploadImageType == 2) {
                    selectImage.addByCamera(photoManager, data.getIntegerArrayListExtra("select"), "", imagePaths, new File(goodsImageUrl));
                    imagesAdapter.setNewData(selectImage.getSystemImages());
                }
            }
        } else if (requestCode == 2 && resultCode == 1) {
            // A picked product replaces the images: the grid, selectImage's list and every
            // photoManager file are cleared before the product's name, image, price and intro are
            // copied in.
            imagesAdapter.getData().clear();
            imagesAdapter.notifyDataSetChanged();
            selectImage.getSystemImages().clear();
            photoManager.deleteAllFile();
            pics = "";

            ProductItem productItem = (ProductItem) data.getSerializableExtra("productItem");
            goodsImageUrl = productItem.getImage();
            Glide.with(this)
                    .load(goodsImageUrl.replace("YM0000", "430X430"))
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .centerCrop()
                    .into(goodsImage);
            goodsName.setText(productItem.getName());
            // Locale.US keeps a dot as the decimal separator, so Double.valueOf can parse the text
            // later. Example: 12.5 becomes "12.50".
            marketPrice.setText(String.format(Locale.US, "%.2f", productItem.getValue()));
            goodsIntro.setText(productItem.getIntroduce());
            if (productItem.getImages().length() != 0)
                selectImage.addByOnline(productItem.getImages());
            imagesAdapter.setNewData(selectImage.getSystemImages());
        }
    }

    /**
     * Stops at the first failure with a toast. The checks are: main image; name; market price
     * present and nonzero; price pattern; stock, only while the stock field is visible; postage
     * not above market price; at least one detail picture.
     */
    protected boolean validateInput() {
        if (goodsImageUrl.length() == 0) {
            SCToastUtil.showToast(context, "请上传商品主图");
            return false;
        }
        if (goodsName.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请填写商品名称");
            return false;
        }
        // Example: "." or "0.00" parse to 0 here and are rejected as a missing price.
        if (marketPrice.getText().toString().length() == 0 ||   parsePrice(marketPrice.getText().toString()) == 0) {
            SCToastUtil.showToast(context, "请填写市场价格");
            return false;
        }
        if (!marketPrice.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "市场价格精确到小数点后2位");
            return false;
        }
        // Hidden when specs exist, because their total was already written into stockNum.
        if (stockNumRelative.getVisibility() == View.VISIBLE) {
            if (stockNum.getText().toString().length() == 0) {
                SCToastUtil.showToast(context, "请填写商品库存");
                return false;
            }
            if (Integer.valueOf(stockNum.getText().toString()) == 0) {
                SCToastUtil.showToast(context, "商品库存不能为0");
                return false;
            }
        }
        // Example: postage 8.0 against market price "5" fails, while equal values pass.
        if (value > Double.valueOf(marketPrice.getText().toString())) {
            SCToastUtil.showToast(context, "物流价格不能大于市场价格");
            return false;
        }
        if (selectImage.getSystemImages().size() == 0) {
            SCToastUtil.showToast(context, "请上传商品详细介绍图");
            return false;
        }

        return true;
    }

    /**
     * Returns 0 for text that Double.valueOf cannot parse, which the caller treats like an empty
     * price.
     */
    private double parsePrice(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the form as a new listing under the shop. On success it shows a submitted-for-review
     * toast, sets result 1 and closes the screen.
     */
    private void addFreeGoods() {
        final AddFreeGoodsApi api = new AddFreeGoodsApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "商品已提交审核，请耐心等待");
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setCategoryId(categoryId);
        api.setName(goodsName.getText().toString());
        api.setImage(goodsImageUrl);
        api.setPics(pics);
        api.setSpecs(specs);
        api.setDescription(goodsIntro.getText().toString());
        // Price is the postage value as text (5.0 gives "5.0"). hasSpec is 1 exactly when specs
        // exist.
        api.setPrice(value+"");
        api.setMarketPrice(marketPrice.getText().toString());
        api.setStockNum(stockNum.getText().toString());
        api.setHasSpec(freeProducts.size() == 0 ? 0 : 1);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Sends the same fields as addFreeGoods, but keyed by the loaded goods' id rather than the
     * shop id. It is only reached with freeGoods non-null. On success it sets result 1 and closes.
     */
    private void updateFreeGoods() {
        final UpdateFreeGoodsApi api = new UpdateFreeGoodsApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "商品需要重新审核，请耐心等待");
                setResult(1);
                finish();
            }
        }, this);
        api.setId(freeGoods.getId());
        api.setSessionId(sessionId);
        api.setCategoryId(categoryId);
        api.setName(goodsName.getText().toString());
        api.setImage(goodsImageUrl);
        api.setPics(pics);
        api.setSpecs(specs);
        api.setDescription(goodsIntro.getText().toString());
        api.setPrice(value+"");
        api.setMarketPrice(marketPrice.getText().toString());
        api.setStockNum(stockNum.getText().toString());
        api.setHasSpec(freeProducts.size() == 0 ? 0 : 1);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
