/*
 * Form screen for creating or editing a team goods item. A null "teamGoods" extra means create;
 * otherwise init fills the form, and a category list loaded in the background fills the spinner.
 * The main image path lives in goodsImageUrl, and detail images are managed by SelectImage and
 * PhotoManager. Picking goes through getPermissions, then gotoAlbum, then onActivityResult. Save
 * validates the form, then either waits for compression, re-uploads pending files (the upload
 * listener builds pics and submits), or builds pics from online images and submits directly.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.entry.api.GetTeamCategoryListApi;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.SaveBaseInfoApi;
import com.mellavo.manager.http.entry.api.UpdateBaseInfoApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.GridSpacingItemDecoration;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.utils.uploadImage.SelectImage;
import com.mellavo.manager.widows.GoodsSpecsPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TeamCreateActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;

    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.goods_name)
    EditText goodsName;
    @Bind(R.id.market_price)
    EditText marketPrice;
    @Bind(R.id.person_price)
    EditText personPrice;
    @Bind(R.id.stock_num)
    EditText stockNum;
    @Bind(R.id.goods_specs)
    TextView goodsSpecs;
    @Bind(R.id.goods_intro)
    EditText goodsIntro;
    @Bind(R.id.goods_pics_grid)
    RecyclerView goodsPicsGrid;
    @Bind(R.id.product_type)
    Spinner productType; //商品分类

    /**
     * Shows the list returned by selectImage.getSystemImages(); type 1 is set before the adapter
     * is attached.
     */
    private ProductImagesAdapter imagesAdapter;

    /**
     * Null selects create mode. After the first successful save it holds the server's copy, so any
     * later save goes to updateBaseInfo.
     */
    private TeamGoods teamGoods; //商品信息
    private List<Category> categories = new ArrayList<>(); //分类列表
    /**
     * Stays 0 until init copies the edited item's category or showProductType picks one; it is
     * sent as is on save.
     */
    private long categoryId = 0; //新增分类默认选择第一个

    /**
     * Holds either an online URL or a local file path; the upload listener swaps a local path for
     * its web URL before submitting.
     */
    private String goodsImageUrl = ""; //商品图片
    /**
     * Comma-joined URLs with no trailing comma; rebuilt on every save attempt, never appended to
     * across saves.
     */
    private String pics = ""; //详情图
    /**
     * 1 for the main image, 2 for detail images; set before asking permissions and read again when
     * the album returns.
     */
    private int uploadImageType = 0; //上传图片类型
    /**
     * Becomes 1 once saveBaseInfo succeeds; updateBaseInfo then reopens TeamGoodsActivity instead
     * of finishing.
     */
    private int newGoods = 0; //是否为新增商品

    private SelectImage selectImage;
    private PhotoManager photoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_create);
        ButterKnife.bind(this);
        // Default title for create mode; init overwrites it when editing.
        title.setText("添加商品");

        teamGoods = (TeamGoods) getIntent().getSerializableExtra("teamGoods");

        ViewGroup.LayoutParams params = goodsImage.getLayoutParams();
        // Both sides get the same fraction of W, so the image is square; e.g. W = 900 gives 200 by
        // 200.
        params.height = (int) (W * 0.22222222F);
        params.width = (int) (W * 0.22222222F);
        goodsImage.setLayoutParams(params);

        // A decimal number keyboard lets prices like 12.50 be typed; validateInput still checks
        // the format.
        marketPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        personPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Starts empty; init, the album result and the product import replace its data with
        // selectImage's list.
        imagesAdapter = new ProductImagesAdapter(new ArrayList<String>());
        imagesAdapter.setType(1);
        //横向竖直显示布局
        goodsPicsGrid.setLayoutManager(new GridLayoutManager(this, 4));
        goodsPicsGrid.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        goodsPicsGrid.setAdapter(imagesAdapter);
        goodsPicsGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击删除商品图片
                String item = imagesAdapter.getItem(position);
                // selectImage is assigned further down in onCreate, but this runs only on a tap,
                // after onCreate has finished.
                selectImage.deleteImage(photoManager, item);
                imagesAdapter.notifyDataSetChanged();
            }
        });

        // 商品多图管理
        selectImage = new SelectImage();
        selectImage.setAddImage(""); // 添加按钮
        // All pending uploads finished, so pics is rebuilt from scratch. Images that were already
        // online come first, then each uploaded file's web URL. The file whose source path equals
        // goodsImageUrl (or, on a later save, whose web URL already replaced it) is the main image:
        // it replaces goodsImageUrl and stays out of pics.
        // Example: online ["u1"] plus uploaded main and d1 gives goodsImageUrl = main's URL and
        // pics = "u1,d1's URL".
        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                // 全部上传完成
                pics = "";
                for (String path : selectImage.getOnlineImages()) {
                    pics += path + ",";
                }
                for (PhotoFile photoFile : photoManager.getPhotoFiles()) {
                    if (photoFile.getSrcFilePath().equals(goodsImageUrl) || goodsImageUrl.equals(photoFile.getWebUrl())) { // 替换商品图片
                        goodsImageUrl = photoFile.getWebUrl();
                    } else {
                        pics += photoFile.getWebUrl() + ",";
                    }
                }
                // Drops the trailing comma, e.g. "u1,d1," becomes "u1,d1"; an empty string stays
                // empty.
                if (pics.length() != 0) {
                    pics = pics.substring(0, pics.length() - 1);
                }
                // Same mode choice as on the save button: no item yet means create, otherwise
                // update.
                if (teamGoods == null) {
                    saveBaseInfo();
                } else {
                    updateBaseInfo();
                }
            }

            @Override
            public void onError(PhotoFile photoFile) {
            }
        });

        // Only edit mode has values to prefill.
        if (teamGoods != null) {
            init();
        }

        // Runs after init so the spinner can preselect the category taken from teamGoods.
        getTeamCategoryList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent expects each resume to be paired with the pause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Requires teamGoods to be non-null; copies its values into the form and its detail images
     * into selectImage.
     */
    private void init() {
        title.setText("修改商品");
        categoryId = teamGoods.getCategoryId();
        // Keeps the stored URL; the upload listener compares against it, and it is sent unchanged
        // if no new main image is picked.
        goodsImageUrl = teamGoods.getImage();
        // Only the displayed copy has the token replaced; goodsImageUrl keeps the original URL.
        Glide.with(this)
                .load(goodsImageUrl.replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(goodsImage);
        goodsName.setText(teamGoods.getName());
        // Appending "" turns the numeric value into text for the field.
        marketPrice.setText(teamGoods.getMarketPrice() + "");
        personPrice.setText(teamGoods.getPersonPrice() + "");
        goodsIntro.setText(teamGoods.getDescription());
        stockNum.setText(teamGoods.getStockNum() + "");
        goodsSpecs.setText(teamGoods.getSpecs());
        if (!teamGoods.getPics().isEmpty()) {
            // Online images go into selectImage, so the save paths count them in pics.
            selectImage.addByOnline(teamGoods.getPics());
        }
        imagesAdapter.setNewData(selectImage.getSystemImages());
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Result 1 is set only when editing; in create mode no result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (teamGoods != null) {
                setResult(1);
            }
            finish();
            return true;
        }
        // Other keys are reported as not handled.
        return false;
    }

    /**
     * One handler for all six ids, dispatched on the clicked view's id.
     */
    @OnClick({R.id.header_back, R.id.add_product, R.id.goods_image, R.id.add_goods_specs, R.id.add_pics, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                if (teamGoods != null) {
                    setResult(1);
                }
                finish();
                break;
            case R.id.add_product: //导入商品
                // Product types are fetched first: with at least one type the product picker opens
                // with request 1, otherwise a popup asks the user to add categories and products.
                GetTypeListApi getTypeListApi = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
                    @Override
                    public void onNext(List<ProductType> productTypes) {
                        if (productTypes.size() > 0) {
                            startActivityForResult(new Intent(context, SelectProductActivity.class), 1);
                        } else {
                            new TextViewPW(TeamCreateActivity.this, title, "添加商品分类", "请添加商品分类和商品", null);
                        }
                    }
                }, this);
                getTypeListApi.setShopId(shopId);
                getTypeListApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(getTypeListApi);
                break;
            case R.id.goods_image: //商品图片
                // The album result uses this value to treat the picked file as the main image.
                uploadImageType = 1;
                getPermissions();
                break;
            case R.id.add_goods_specs: //添加商品属性
                // The popup starts from the current trimmed specs text and its callback replaces
                // the field text.
                new GoodsSpecsPW(this, view, goodsSpecs.getText().toString().trim(), new GoodsSpecsPW.CallBack() {
                    @Override
                    public void back(String text) {
                        goodsSpecs.setText(text);
                    }
                });
                break;
            case R.id.add_pics: //添加详细图片
                uploadImageType = 2;
                getPermissions();
                break;
            case R.id.save: //保存商品
                // Any failed check has already shown its own toast.
                if (!validateInput()) {
                    return;
                }
                // While compression runs nothing is submitted; the user has to tap save again.
                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                } else {
                    if (photoManager.getImageSize() != 0) {
                        // Local files are still held, so they are uploaded; the upload listener
                        // then builds pics and calls save or update.
                        photoManager.reUploadByUnSuccess();
                    } else {
                        // No local files: pics comes from online images only, joined the same way
                        // as in the upload listener.
                        pics = "";
                        for (String path : selectImage.getOnlineImages()) {
                            pics += path + ",";
                        }
                        if (pics.length() != 0) {
                            pics = pics.substring(0, pics.length() - 1);
                        }
                        if (teamGoods == null) {
                            saveBaseInfo();
                        } else {
                            updateBaseInfo();
                        }
                    }
                }
                break;
        }
    }

    private void getTeamCategoryList() {
        // Each response replaces the whole category list and rebuilds the spinner.
        GetTeamCategoryListApi getTeamCategoryListApi = new GetTeamCategoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(List<Category> list) {
                categories = list;
                showProductType();
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(getTeamCategoryListApi);
    }

    private void showProductType() {
        // Spinner labels are the category names in list order.
        String[] Arr = new String[categories.size()]; //商品分类下拉框
        int i = 0;
        for (int index = 0; index < Arr.length; index++) {
            Arr[index] = categories.get(index).getName();
            // i ends as the index of the category matching categoryId, or 0 if none matches.
            if (categoryId == categories.get(index).getId()) { //匹配选择
                i = index;
            }
        }
        // With no match, or a match at index 0, the first category's id is taken. E.g. categoryId
        // 7 with ids [3,7,9] selects index 1; categoryId 0 with ids [3,7] selects index 0 and sets
        // categoryId to 3.
        if (i == 0 && !categories.isEmpty()) { //默认选择第一个
            categoryId = categories.get(0).getId();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp_black3, Arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productType.setAdapter(adapter);
        productType.setSelection(i);
        productType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps categoryId in step with the spinner, since save and update read the field,
                // not the spinner.
                categoryId = categories.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @TargetApi(23)
    private void getPermissions() {
        // From API 23 on, permissions are checked at run time; below that they are granted at
        // install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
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
                String[] p = permissions.toArray(new String[permissions.size()]);
                // Only the missing permissions are requested; the answer arrives in
                // onRequestPermissionsResult.
                requestPermissions(p, 127); // 申请权限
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
        boolean isAllGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                isAllGranted = false;
        }
        // The album opens only if no entry in the result was denied; a single denial shows a toast
        // instead.
        if (isAllGranted) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }

    // 打开相册
    private void gotoAlbum() {
        // Main image: exactly one picture may be chosen. When uploadImageType is 0, neither branch
        // runs and nothing opens.
        if (uploadImageType == 1) {
            Intent album = new Intent(this, AlbumActivity.class);
            album.putExtra("number", 1);
            startActivityForResult(album, 100);
        } else if (uploadImageType == 2) {
            int imageSize = 0; //已上传的网络图片数量
            // Counts adapter items whose text contains the token; e.g. two such entries give
            // imageSize 2.
            for (String s : imagesAdapter.getData()) {
                if (s.contains("YM0000"))
                    imageSize++;
            }
            Intent album = new Intent(this, AlbumActivity.class);
            album.putExtra("number", 10);
            album.putExtra("imageSize", imageSize);
            // Passes SelectImage's current positions so the album can show them as already chosen.
            album.putExtra("select", (Serializable) selectImage.getPositions());
            startActivityForResult(album, 100);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) { // 相册返回
            if (resultCode == 1) {
                // Result 1 carries a single path under "imagePath"; result 2 carries a list under
                // "imagePaths".
                String imagePath = data.getStringExtra("imagePath");
                if (uploadImageType == 1) {
                    // The previous main image's source file is removed from the upload set before
                    // the new path replaces it.
                    photoManager.deleteSrcFile(goodsImageUrl); //删除源图片
                    goodsImageUrl = imagePath; //新选择的图片
                    // Added as a local file so the upload listener can later match its source path
                    // to goodsImageUrl and swap in the web URL.
                    photoManager.addFile(new File(goodsImageUrl));
                    Glide.with(this)
                            .load(goodsImageUrl)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .centerCrop()
                            .into(goodsImage);
                } else if (uploadImageType == 2) {
                    selectImage.addByPhoto(photoManager, imagePath);
                    imagesAdapter.setNewData(selectImage.getSystemImages());
                }
            } else if (resultCode == 2) {
                List<String> imagePaths = data.getStringArrayListExtra("imagePaths");
                if (uploadImageType == 1) {
                    photoManager.deleteSrcFile(goodsImageUrl); //删除源图片
                    goodsImageUrl = imagePaths.get(0); //新选择的图片
                    photoManager.addFile(new File(goodsImageUrl));
                    Glide.with(this)
                            .load(goodsImageUrl)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .centerCrop()
                            .into(goodsImage);
                } else if (uploadImageType == 2) {
                    // Passes the album's chosen positions and paths, and the current main image as
                    // a file.
                    selectImage.addByCamera(photoManager, data.getIntegerArrayListExtra("select"), "",
                            imagePaths, new File(goodsImageUrl));
                    imagesAdapter.setNewData(selectImage.getSystemImages());
                }
            }
        } else if (requestCode == 2) { // 商品详情页
            // Results from TeamGoodsActivity are passed on to this screen's caller unchanged.
            if (resultCode == 1) {
                setResult(1);
                finish();
            } else if (resultCode == 2) {
                setResult(2);
                finish();
            }
        } else if (requestCode == 1) { // 选择商品
            // An imported product replaces all images: the shown list, selectImage's list and
            // every pending file are cleared first.
            if (resultCode == 1) {
                imagesAdapter.getData().clear();
                imagesAdapter.notifyDataSetChanged();
                selectImage.getSystemImages().clear();
                photoManager.deleteAllFile();
                ProductItem productItem = (ProductItem) data.getSerializableExtra("productItem");
                goodsImageUrl = productItem.getImage();
                Glide.with(this)
                        .load(goodsImageUrl.replace("YM0000", "430X430"))
                        .placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty)
                        .centerCrop()
                        .into(goodsImage);
                goodsName.setText(productItem.getName());
                // Locale.US keeps a dot as the decimal mark, so 12.5 becomes "12.50" and
                // Double.valueOf in validateInput can read it.
                marketPrice.setText(String.format(Locale.US, "%.2f", productItem.getValue()));
                goodsIntro.setText(productItem.getIntroduce());
                // Person price, stock and specs are left as they were; only name, market price,
                // intro and images come from the product.
                if (productItem.getImages().length() != 0) {
                    selectImage.addByOnline(productItem.getImages());
                }
                imagesAdapter.setNewData(selectImage.getSystemImages());
            }
        }
    }

    /**
     * Checks run in order; the first one that fails shows its toast and returns false, so only one
     * message appears at a time.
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
        // Empty, unreadable or zero prices all give the same message; e.g. "." and "0.00" are both
        // rejected here.
        if (marketPrice.getText().toString().length() == 0 || parsePrice(marketPrice.getText().toString()) == 0) {
            SCToastUtil.showToast(context, "请填写市场价格");
            return false;
        }
        if (!marketPrice.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "市场价格精确到小数点后2位");
            return false;
        }
        if (personPrice.getText().toString().length() == 0 || parsePrice(personPrice.getText().toString()) == 0) {
            SCToastUtil.showToast(context, "请填写单买价格");
            return false;
        }
        if (!personPrice.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "单买价格精确到小数点后2位");
            return false;
        }
        // Equal prices pass: 10 and 10 are accepted, while a person price of 10.01 against a
        // market price of 10 is rejected.
        if (Double.valueOf(personPrice.getText().toString()) > Double.valueOf(marketPrice.getText().toString())) {
            SCToastUtil.showToast(context, "单买价格不能高于市场价格");
            return false;
        }
        if (stockNum.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请填写商品库存");
            return false;
        }
        // Integer.valueOf throws NumberFormatException for text beyond the int range; it is not
        // caught here.
        if (Integer.valueOf(stockNum.getText().toString()) == 0) {
            SCToastUtil.showToast(context, "商品库存不能为0");
            return false;
        }
        if (Double.valueOf(personPrice.getText().toString()) > Double.valueOf(marketPrice.getText().toString())) {
            SCToastUtil.showToast(context, "单买价格不能高于市场价格");
            return false;
        }
        // At least one detail image is required, counting both online and newly picked ones.
        if (selectImage.getSystemImages().size() == 0) {
            SCToastUtil.showToast(context, "请上传商品详细介绍图");
            return false;
        }
        return true;
    }

    // Text that cannot be read as a number counts as 0, the same as an unfilled price.
    private static double parsePrice(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Creates the item; on success it stores the returned item so later saves update it, sets
     * newGoods to 1 and opens TeamGoodsActivity with request 2.
     */
    private void saveBaseInfo() {
        SaveBaseInfoApi saveBaseInfoApi = new SaveBaseInfoApi(new HttpOnNextListener<TeamGoods>() {
            @Override
            public void onNext(TeamGoods teamGoods) {
                TeamCreateActivity.this.teamGoods = teamGoods;
                newGoods = 1;
                Intent intent = new Intent(context, TeamGoodsActivity.class);
                intent.putExtra("teamGoods", TeamCreateActivity.this.teamGoods);
                intent.putExtra("newGoods", newGoods);
                startActivityForResult(intent, 2);
            }
        }, this);
        saveBaseInfoApi.setShopId(shopId);
        saveBaseInfoApi.setSessionId(sessionId);
        saveBaseInfoApi.setCategoryId(categoryId);
        saveBaseInfoApi.setName(goodsName.getText().toString());
        // At this point this is either the web URL swapped in by the upload listener or the
        // unchanged online URL.
        saveBaseInfoApi.setImage(goodsImageUrl);
        saveBaseInfoApi.setPics(pics);
        saveBaseInfoApi.setDescription(goodsIntro.getText().toString());
        // Prices and stock are sent as the raw field text that validateInput accepted.
        saveBaseInfoApi.setMarketPrice(marketPrice.getText().toString());
        saveBaseInfoApi.setPersonPrice(personPrice.getText().toString());
        saveBaseInfoApi.setStockNum(stockNum.getText().toString());
        saveBaseInfoApi.setSpecs(goodsSpecs.getText().toString());
        HttpManager.getInstance().doHttpDeal(saveBaseInfoApi);
    }

    /**
     * Needs teamGoods to be non-null for its id. When the item was created on this screen
     * (newGoods 1), TeamGoodsActivity is reopened. Otherwise the screen returns result 2 with the
     * updated item and finishes.
     */
    private void updateBaseInfo() {
        UpdateBaseInfoApi updateBaseInfoApi = new UpdateBaseInfoApi(new HttpOnNextListener<TeamGoods>() {
            @Override
            public void onNext(TeamGoods teamGoods) {
                TeamCreateActivity.this.teamGoods = teamGoods;
                if (newGoods == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("teamGoods", TeamCreateActivity.this.teamGoods);
                    setResult(2, intent);
                    SCToastUtil.showToast(context, "商品信息已更新！");
                    finish();
                } else {
                    Intent intent = new Intent(context, TeamGoodsActivity.class);
                    intent.putExtra("teamGoods", TeamCreateActivity.this.teamGoods);
                    intent.putExtra("newGoods", newGoods);
                    startActivityForResult(intent, 2);
                }
            }
        }, this);
        updateBaseInfoApi.setId(teamGoods.getId());
        updateBaseInfoApi.setShopId(shopId);
        updateBaseInfoApi.setSessionId(sessionId);
        updateBaseInfoApi.setCategoryId(categoryId);
        updateBaseInfoApi.setName(goodsName.getText().toString());
        updateBaseInfoApi.setImage(goodsImageUrl);
        updateBaseInfoApi.setPics(pics);
        updateBaseInfoApi.setDescription(goodsIntro.getText().toString());
        updateBaseInfoApi.setMarketPrice(marketPrice.getText().toString());
        updateBaseInfoApi.setPersonPrice(personPrice.getText().toString());
        updateBaseInfoApi.setStockNum(stockNum.getText().toString());
        updateBaseInfoApi.setSpecs(goodsSpecs.getText().toString());
        HttpManager.getInstance().doHttpDeal(updateBaseInfoApi);
    }
}
