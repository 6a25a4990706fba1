/*
 * Shows and edits a shop's profile: name, logo, introduction, weixin, qq, phone, hours, address
 * and a three-level type. The profile comes from the local shop cache or, failing that, the
 * server, and showShopInfo copies it into the views and the id fields. Popups and child activities
 * change views or fields and set isUpdate, which triggers a save prompt on leaving. save
 * validates, uploads a newly picked logo first, then chains four edit requests, each started from
 * the previous one's success; the last writes the cache and finishes.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.ShopTypeDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopType;
import com.mellavo.manager.http.entry.api.GetShopApi;
import com.mellavo.manager.http.entry.api.GetShopRootTypesApi;
import com.mellavo.manager.http.entry.api.GetShopTypesApi;
import com.mellavo.manager.http.entry.api.ShopEditBaseApi;
import com.mellavo.manager.http.entry.api.ShopEditIntroduceApi;
import com.mellavo.manager.http.entry.api.ShopEditSetsApi;
import com.mellavo.manager.http.entry.api.ShopEditTypeAreaApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.widows.EditTextPW;
import com.mellavo.manager.widows.ShopHoursPW;
import com.mellavo.manager.widows.ShopInfoPW;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopSettingActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.shop_set_name_text)
    TextView nameText;
    @Bind(R.id.shop_set_logo_image)
    ImageView logoImage;
    @Bind(R.id.shop_set_intro_text)
    TextView introText;
    @Bind(R.id.shop_set_weixin_text)
    TextView wxText;
    @Bind(R.id.shop_set_qq_text)
    TextView qqText;
    @Bind(R.id.shop_set_phone_text)
    TextView phoneText;
    @Bind(R.id.shop_set_date_text)
    TextView dateText;
    @Bind(R.id.shop_set_addr_text)
    TextView addrText;
    @Bind(R.id.shop_set_type_text)
    TextView typeText;

    @Bind(R.id.image)
    ImageView image;

    /**
     * The profile as loaded, from cache or server. Saving does not reuse it: updateIntroduce
     * rereads the cached record.
     */
    private ShopInfo shopInfo;

    /**
     * An empty value makes save refuse. It holds the cached remote image, a local file path after
     * an album pick, or the joined upload URLs after photoManager succeeds.
     */
    private String shopLogoUrl = "";

    /**
     * Address ids are kept here because addrText shows only the text. They come from showShopInfo
     * or the address screen and are sent by updateTypeAndArea.
     */
    private long provinceId = 0;
    private long cityId = 0;
    private long districtId = 0;
    private String addr = "";

    /**
     * Root, second and last type ids. A shopTypeId of 0 means no type chosen, which shows "未设置"
     * and fails validateInput.
     */
    private long shopRootType = 0;
    private long shopTypeId = 0;
    private long shoplastTypeId = 0;

    /**
     * Index 0 is longitude and 1 is latitude. They are read from the local shop record at save
     * time, not edited here.
     */
    private String[] lon_lat = new String[2];

    private PhotoManager photoManager;
    private File file = null;

    /**
     * Starts false and becomes true only through an editor callback or a child result. Back and
     * header_back prompt to save only when it is true.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shop_setting);
        ButterKnife.bind(this);

        title.setText("店铺设置");
        right.setText("保存");

        // A null from the local cache, or a NullPointerException inside the lookup, falls back to
        // fetching the shop from the server.
        try {
            shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
            if (shopInfo == null) {
                getShop();
            } else {
                showShopInfo();
            }
        }catch (NullPointerException e){
            getShop();
        }

        // Created after the shop lookup but before any click can reach save, which needs
        // photoManager.
        photoManager = new PhotoManager(ShopSettingActivity.this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                // Joins the uploaded files' web URLs with commas, replacing the local path, so
                // updateShopBase sends remote URLs. The album is opened for one image.
                shopLogoUrl = photoManager.jointWebUrl(",");
                updateShopBase();
            }

            @Override
            public void onError(PhotoFile file) {
                // On upload failure the save chain stops here; the form stays open and editable.
                SCToastUtil.showToast(context, "图片上传失败！");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity finishes only through finish()
        // below or after a completed save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdate) {
                new ShopInfoPW(this, title, "您修改的店铺信息尚未保存，是否保存后再退出？", new ShopInfoPW.CallBack() {
                    @Override
                    public void back() {
                        // The same save, with its checks, as the header save button.
                        save();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Saves the form: the header save button and both leave-dialogs come here.
     */
    private void save() {
        // Checks run in order and stop at the first failure. Each failure shows a toast and saves
        // nothing.
        if (!validateInput()) return;
        if(shopLogoUrl.isEmpty()){
            SCToastUtil.showToast(context,"请选择店铺头像 ！");
            return;
        }
        // While compression is running the save is dropped, not queued; the user must tap save
        // again.
        if (photoManager.isCompress()) {
            SCToastUtil.showToast(context, "正在压缩图片...");
            return;
        }
        // With no pending image files the logo is unchanged, so the requests go out with the
        // current shopLogoUrl. Otherwise the upload runs first, and the onSuccess set in onCreate
        // continues with updateShopBase.
        int imageSize = photoManager.getImageSize();
        if (imageSize == 0) {
            updateShopBase();
        } else {
            photoManager.reUploadByUnSuccess();
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.shop_set_addr_layout,
            R.id.shop_set_date_layout, R.id.shop_set_intro_layout, R.id.shop_set_logo_layout,
            R.id.shop_set_name_layout, R.id.shop_set_phone_layout, R.id.shop_set_qq_layout,
            R.id.shop_set_type_layout,R.id.shop_set_weixin_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same prompt as the hardware back key in onKeyDown, so both exits behave alike.
            case R.id.header_back://返回
                if (isUpdate) {
                    new ShopInfoPW(this, title, "您修改的店铺信息尚未保存，是否保存后再退出？", new ShopInfoPW.CallBack() {
                        @Override
                        public void back() {
                            save();
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.header_right://保存
                save();
                break;
            case R.id.shop_set_addr_layout://店铺地址设置
                // Request code 2. onActivityResult applies the address only when resultCode is 2.
                startActivityForResult(new Intent(context, ShopAddrActivity.class), 2);
                break;
            case R.id.shop_set_date_layout://营业时间
                // The popup is handed dateText itself. back() only flags the form as changed, and
                // save later reads the hours back from dateText.
                new ShopHoursPW(this, dateText, dateText.getText().toString(), new ShopHoursPW.CallBack() {
                    @Override
                    public void back() {
                        isUpdate = true;
                    }
                });
                break;
            case R.id.shop_set_intro_layout://店铺介绍
                // Like the hours popup, EditTextPW receives the TextView to edit. The form value
                // lives in that view's text, which save and validateInput read.
                new EditTextPW(this, introText, "店铺介绍", introText.getText().toString(), null, new EditTextPW.CallBackEdit() {

                    @Override
                    public void back() {
                        isUpdate = true;
                    }

                    @Override
                    public void customerPhone(String customerPhone) {

                    }

                    @Override
                    public void numBack(int num) {

                    }
                });
                break;
            case R.id.shop_set_logo_layout://店铺头像
                // The album opens only after camera and storage permissions are settled.
                getPermissions();
                break;
            case R.id.shop_set_name_layout://店铺名称
                new EditTextPW(this, nameText, "店铺名称", nameText.getText().toString(), null, new EditTextPW.CallBackEdit() {

                    @Override
                    public void back() {
                        isUpdate = true;
                    }

                    @Override
                    public void customerPhone(String customerPhone) {

                    }

                    @Override
                    public void numBack(int num) {

                    }
                });
                break;
            case R.id.shop_set_phone_layout://店铺电话
                new EditTextPW(this, phoneText, "店铺电话", phoneText.getText().toString(), null, new EditTextPW.CallBackEdit() {

                    @Override
                    public void back() {
                        isUpdate = true;
                    }

                    @Override
                    public void customerPhone(String customerPhone) {

                    }

                    @Override
                    public void numBack(int num) {

                    }
                });
                break;
            case R.id.shop_set_qq_layout://店铺QQ
                new EditTextPW(this, qqText, "店铺QQ", qqText.getText().toString(), null, new EditTextPW.CallBackEdit() {

                    @Override
                    public void back() {
                        isUpdate = true;
                    }

                    @Override
                    public void customerPhone(String customerPhone) {

                    }

                    @Override
                    public void numBack(int num) {

                    }
                });
                break;
            case R.id.shop_set_type_layout://店铺类型
                Intent intent = new Intent(context, ShopTypeActivity.class);
                // cityId goes to the type picker. The type-list requests below also send cityId,
                // so the same city scopes both.
                intent.putExtra("cityId", cityId);
                startActivityForResult(intent, 3);
                break;
            case R.id.shop_set_weixin_layout://店铺微信
                new EditTextPW(this, wxText, "店铺微信", wxText.getText().toString(), null, new EditTextPW.CallBackEdit() {

                    @Override
                    public void back() {
                        isUpdate = true;
                    }

                    @Override
                    public void customerPhone(String customerPhone) {

                    }

                    @Override
                    public void numBack(int num) {

                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 获取用户店铺信息
     */
    private void getShop() {
        GetShopApi api = new GetShopApi(new HttpOnNextListener<ShopInfo>() {
            @Override
            public void onNext(ShopInfo shopInfo) {
                // The parameter shadows the field, hence the explicit qualifier. The server copy
                // is cached before display, so a later start can skip this request.
                ShopSettingActivity.this.shopInfo = shopInfo;
                ShopDbManager.getInstance(context).saveShopInfo(shopInfo);
                showShopInfo();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }


    private void showShopInfo() {
        // getShop calls this only from onNext, so this guard covers a null server payload.
        if (shopInfo == null) return;
        nameText.setText(shopInfo.getName());
        ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
        // Width and height take the same value, making the logo square. The int cast truncates the
        // product.
        layoutParams.height = (int) (W * 0.11111111f);
        layoutParams.width = (int) (W * 0.11111111f);
        logoImage.setLayoutParams(layoutParams);
        // The cached URL has its "YM0000" part replaced with "430X430" for display only.
        // shopLogoUrl keeps the unmodified URL.
        Glide.with(this).load(shopInfo.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(logoImage);

        // A URL containing "/1.jpg" leaves shopLogoUrl empty, so save demands a logo until one is
        // picked.
        shopLogoUrl = shopInfo.getImage().contains("/1.jpg") ? "" : shopInfo.getImage();

        introText.setText(shopInfo.getIntroduce());
        wxText.setText(shopInfo.getWeixin());
        qqText.setText(shopInfo.getQq());
        phoneText.setText(shopInfo.getPhone());
        dateText.setText(shopInfo.getHours());

        provinceId = shopInfo.getProvinceId();
        cityId = shopInfo.getCityId();
        districtId = shopInfo.getDistrictId();
        addr = shopInfo.getAddr();
        addrText.setText(addr);

        shopRootType = shopInfo.getShopRootType();
        shopTypeId = shopInfo.getShopTypeId();
        shoplastTypeId = shopInfo.getShoplastTypeId();
        if(shopTypeId == 0){
            typeText.setText("未设置");
        }else {
            // A count of 0 for hasTypes(0,0) means no types are cached at all. The fetch chain
            // fills the cache and sets typeText when it finishes; until then typeText keeps its
            // layout text.
            if(ShopTypeDbManager.getInstance(context).hasTypes(0,0)==0){
                getShopRootTpyeList();
            }else {
                String rootType = ShopTypeDbManager.getInstance(context).getTypeName(shopRootType,0);
                String shopType = ShopTypeDbManager.getInstance(context).getTypeName(shopTypeId,shopRootType);
                String lastType = ShopTypeDbManager.getInstance(context).getTypeName(shoplastTypeId, shopTypeId);
                // Label format is root.type with an optional .last. For example, names "A", "B"
                // and an empty last name give "A.B", while a last name "C" gives "A.B.C".
                typeText.setText(rootType + "."+ shopType + (lastType.isEmpty() ? "" : "." + lastType));
            }
        }

    }


    /**
     * 获取相机与存储权限
     */
    @TargetApi(23)
    private void getPermissions() {
        // Below API 23 permissions are granted at install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // Only permissions not yet granted are collected. If all three are already held, no
            // dialog appears and the album opens.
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
                // The answer arrives in onRequestPermissionsResult, which opens the album only if
                // every entry was granted.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = grantResults.length > 0;
        // Any PERMISSION_DENIED entry blocks the album, and so does an empty grantResults.
        // requestCode is not checked, so 127 is not required here.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
            }
        }
        if (isAllGranted) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }

    private void gotoAlbum() {
        Intent myIntent = new Intent(this, AlbumActivity.class);
        // Asks the album for a single image. onActivityResult still handles resultCode 2, taking
        // only the first path.
        myIntent.putExtra("number", 1);
        startActivityForResult(myIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the album. isUpdate is set before resultCode is examined. Pending photo
        // files are cleared only when a new image is returned, so a cancel keeps a previously
        // picked logo file.
        if (requestCode == 1) {
            isUpdate = true;
            switch (resultCode) {
                case 1:
                    //单张返回
                    String imagePath = data.getStringExtra("imagePath");
                    Log.e("imagePath", imagePath);
                    file = new File(imagePath);
                    // Pending files are cleared before adding, so photoManager holds only this
                    // image and the upload replaces the logo rather than adding to it.
                    photoManager.deleteAllFile();
                    photoManager.addFile(file);
                    // The local path makes shopLogoUrl non-empty, so save's logo check passes. The
                    // upload's onSuccess then swaps in the web URL.
                    shopLogoUrl = imagePath;
                    Glide.with(this).load(shopLogoUrl).into(logoImage);

                    break;
                case 2:
                    //多张返回
                    List<String> imagePaths = data.getStringArrayListExtra("imagePaths");
                    // An empty list changes nothing but still leaves isUpdate true, because
                    // isUpdate was set above.
                    if (imagePaths.size() > 0) {
                        photoManager.deleteAllFile();
                        file = new File(imagePaths.get(0));
                        photoManager.addFile(file);
                        shopLogoUrl = imagePaths.get(0);
                        Glide.with(this).load(shopLogoUrl).centerCrop().into(logoImage);
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 2) {
            if (resultCode == 2) {//地址设置
                // Missing extras default to 0. addr comes from the result and replaces the value
                // loaded in showShopInfo.
                provinceId = data.getLongExtra("provinceId", 0);
                cityId = data.getLongExtra("cityId", 0);
                districtId = data.getLongExtra("districtId", 0);
                addr = data.getStringExtra("addr");
                addrText.setText(addr);
                isUpdate = true;
            }
        }else if(requestCode==3){
            // Request 3 is the type picker. Its result is applied only when resultCode is 1.
            // Like the other editors, this path sets isUpdate.
            if(resultCode == 1){
                isUpdate = true;
                shopRootType = data.getLongExtra("rootTypeId",0);
                shopTypeId = data.getLongExtra("shopTypeId",0);
                shoplastTypeId = data.getLongExtra("lastTypeId",0);
                // Names are looked up in the local type cache by id and parent id, producing the
                // same root.type[.last] label as showShopInfo.
                String rootType = ShopTypeDbManager.getInstance(context).getTypeName(shopRootType,0);
                String shopType = ShopTypeDbManager.getInstance(context).getTypeName(shopTypeId,shopRootType);
                String lastType = ShopTypeDbManager.getInstance(context).getTypeName(shoplastTypeId,shopTypeId);
                typeText.setText(rootType + "."+ shopType + (lastType.isEmpty() ? "" : "." + lastType));
            }
        }
    }

    /**
     * 获取店铺大类
     */
    private void getShopRootTpyeList(){
        GetShopRootTypesApi api = new GetShopRootTypesApi(new HttpOnNextListener<List<ShopType>>() {
            @Override
            public void onNext(List<ShopType> shopTypes) {
                // Every root type is cached before the second level is requested, so the final
                // label lookup finds the root name.
                for(ShopType shopType:shopTypes){
                    ShopTypeDbManager.getInstance(context).saveShopTypes(shopType);
                }
                // Continues with the shop's own root type only, not each root returned.
                getShopSecondaryTypeList(shopRootType);
            }
        },this);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 获取店铺类型集合
     */
    private void getShopSecondaryTypeList(long parentId){
        GetShopTypesApi api = new GetShopTypesApi(new HttpOnNextListener<List<ShopType>>() {
            @Override
            public void onNext(List<ShopType> shopTypes) {
                for(ShopType shopType:shopTypes){
                    ShopTypeDbManager.getInstance(context).saveShopTypes(shopType);
                }
                // Third step: loads the children of shopTypeId, after which the label can be
                // built.
                getShopLastTypeList(shopTypeId);
            }
        },this);
        // parentId is shopRootType here. cityId scopes the list to the shop's city, as in the type
        // picker.
        api.setParentId(parentId);
        api.setCityId(cityId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 获取店铺最后一级类型集合
     */
    private void getShopLastTypeList(long parentId){
        GetShopTypesApi api = new GetShopTypesApi(new HttpOnNextListener<List<ShopType>>() {
            @Override
            public void onNext(List<ShopType> shopTypes) {
                for(ShopType shopType:shopTypes){
                    ShopTypeDbManager.getInstance(context).saveShopTypes(shopType);
                }
                String rootType = ShopTypeDbManager.getInstance(context).getTypeName(shopRootType,0);
                String shopType = ShopTypeDbManager.getInstance(context).getTypeName(shopTypeId,shopRootType);
                String lastType = ShopTypeDbManager.getInstance(context).getTypeName(shoplastTypeId, shopTypeId);
                // Builds the label only after the last level is cached; earlier steps never touch
                // typeText.
                typeText.setText(rootType + "."+ shopType + (lastType.isEmpty() ? "" : "." + lastType));
            }

            @Override
            public void onError(Throwable e) {
                if(e instanceof HttpTimeException){
                    // NO_DATA means no last-level types came back. The root and second levels are
                    // cached by now, so the label is built anyway. Any other error leaves typeText
                    // unchanged.
                    if(((HttpTimeException) e).getCode()==HttpTimeException.NO_DATA){
                        String rootType = ShopTypeDbManager.getInstance(context).getTypeName(shopRootType,0);
                        String shopType = ShopTypeDbManager.getInstance(context).getTypeName(shopTypeId,shopRootType);
                        String lastType = ShopTypeDbManager.getInstance(context).getTypeName(shoplastTypeId, shopTypeId);
                        typeText.setText(rootType + "."+ shopType + (lastType.isEmpty() ? "" : "." + lastType));
                    }
                }
            }
        },this);
        api.setParentId(parentId);
        api.setCityId(cityId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 验证输入内容
     */
    protected boolean validateInput() {
        String name = nameText.getText().toString();
        if (name.length() == 0) {
            SCToastUtil.showToast(context, "请输入商铺名称 ！");
            return false;
        }

        String phone = phoneText.getText().toString();
        if (phone.length() == 0) {
            SCToastUtil.showToast(context, "请输入商铺电话 ！");
            return false;
        } else if (!phone.matches(WDApplication.PHONE_NUMBER_REG)) {
            SCToastUtil.showToast(context, "商铺电话请填写手机号，方便买家联系您！");
            return false;
        }

        String dateText1 = dateText.getText().toString();
        if (dateText1.length() == 0) {
            SCToastUtil.showToast(context, "请选择营业时间 ！");
            return false;
        } else {
            // Hours need at least two parts around "-". "08:00-22:00" splits into 2 and passes.
            // "08:00" or "08:00-" yields 1, since trailing empty strings are dropped, and fails.
            String[] split = dateText1.split("-");
            if (split.length < 2) {
                SCToastUtil.showToast(context, "请选择正确的营业时间 ！");
                return false;
            }
        }

        String addr = addrText.getText().toString();
        if (addr.length() == 0) {
            SCToastUtil.showToast(context, "请输入商铺地址 ！");
            return false;
        }
        if(shopTypeId==0){
            SCToastUtil.showToast(context,"请选择店铺类型！");
            return false;
        }

        return true;
    }

    /**
     * 修改店铺基本信息
     */
    private void updateShopBase() {

        // Coordinates come from the local shop record, not the form, so they are sent back
        // unchanged.
        lon_lat = ShopDbManager.getInstance(context).getLocation(shopId);

        ShopEditBaseApi api = new ShopEditBaseApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Each step starts the next one only from onNext, giving the order base,
                // type/area, hours, then introduction. A failed step stops the chain before the
                // cache is written.
                updateTypeAndArea();
            }
        }, this);
        api.setId(shopId);
        api.setSessionId(sessionId);
        api.setName(nameText.getText().toString());
        api.setWeixin(wxText.getText().toString());
        api.setPhone(phoneText.getText().toString());
        api.setAddr(addrText.getText().toString());
        // After an upload this is the joined web URL; with no new image it is the URL loaded in
        // showShopInfo.
        api.setImage(shopLogoUrl);
        api.setLongitude(lon_lat[0]);
        api.setLatitude(lon_lat[1]);
        api.setQq(qqText.getText().toString());
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 修改店铺分类与地址
     */
    private void updateTypeAndArea(){
        ShopEditTypeAreaApi api = new ShopEditTypeAreaApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                updateSets();
            }
        }, this);
        api.setId(shopId);
        api.setSessionId(sessionId);
        // Sends the ids held in fields, from showShopInfo or the child screens, not anything
        // parsed from typeText or addrText.
        api.setShopRootType(shopRootType);
        api.setShopTypeId(shopTypeId);
        api.setShoplastTypeId(shoplastTypeId);
        api.setProvinceId(provinceId);
        api.setCityId(cityId);
        api.setDistrictId(districtId);
        HttpManager.getInstance().doHttpDeal(api);

    }

    /**
     * 修改店铺营业时间
     */
    private void updateSets(){
        ShopEditSetsApi api = new ShopEditSetsApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                updateIntroduce();
            }
        }, this);
        api.setId(shopId);
        api.setSessionId(sessionId);
        // Sends the hours text as shown, which validateInput has required to contain "-".
        api.setHours(dateText.getText().toString());
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 修改店铺描述
     */
    private void updateIntroduce() {
        ShopEditIntroduceApi api = new ShopEditIntroduceApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The cached record is reread and overwritten field by field, so values not set
                // here keep their cached content. A new ShopInfo is created only when nothing is
                // cached.
                ShopInfo shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
                if (shopInfo == null) shopInfo = new ShopInfo();
                shopInfo.setName(nameText.getText().toString());
                shopInfo.setWeixin(wxText.getText().toString());
                shopInfo.setPhone(phoneText.getText().toString());
                shopInfo.setAddr(addrText.getText().toString());
                shopInfo.setImage(shopLogoUrl);
                shopInfo.setLongitude(lon_lat[0]);
                shopInfo.setLatitude(lon_lat[1]);
                shopInfo.setQq(qqText.getText().toString());
                shopInfo.setShopRootType(shopRootType);
                shopInfo.setShopTypeId(shopTypeId);
                shopInfo.setShoplastTypeId(shoplastTypeId);
                shopInfo.setProvinceId(provinceId);
                shopInfo.setCityId(cityId);
                shopInfo.setDistrictId(districtId);
                shopInfo.setHours(dateText.getText().toString());
                shopInfo.setIntroduce(introText.getText().toString());

                ShopDbManager.getInstance(context).saveShopInfo(shopInfo);
                SCToastUtil.showToast(context, "保存成功");
                // Result code 1 is set only on a complete save; back or cancel exits finish
                // without it.
                setResult(1);
                finish();
            }
        }, this);
        api.setId(shopId);
        api.setSessionId(sessionId);
        api.setIntroduce(introText.getText().toString());
        HttpManager.getInstance().doHttpDeal(api);
    }

}
