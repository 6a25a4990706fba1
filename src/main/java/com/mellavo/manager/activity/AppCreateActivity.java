/*
 * Lets a shop user set an app's logo and name and send a build request, paying first when the
 * server quotes a price above zero. onCreate reads the appInfo and optional appStatus extras,
 * prefills the form from appStatus and asks the server for the price. onResume reloads the shop's
 * images from the local database. Tapping the logo checks runtime permissions, opens AlbumActivity
 * and then a system crop, and the cropped bitmap is written to mfile and queued in PhotoManager.
 * On submit, after a confirmation popup, a queued image is uploaded first, and then submitApp
 * (free) or buildApp plus the pay window (paid) runs; payRecord, payMoney and appLogoUrl carry
 * state between these callbacks.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.AppImagesAdapter;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AppInfo;
import com.mellavo.manager.http.entry.AppStatus;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.BuildAppApi;
import com.mellavo.manager.http.entry.api.BuildAppPayApi;
import com.mellavo.manager.http.entry.api.CheckBuildAppPayMoneyApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.views.MyGridView;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppCreateActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.app_logo)
    ImageView appLogo;
    @Bind(R.id.shop_images_grid)
    MyGridView imagesGrid;
    @Bind(R.id.no_shop_images)
    TextView noShopImages;
    @Bind(R.id.app_name)
    EditText appName;
    @Bind(R.id.app_price)
    TextView appPrice;

    /**
     * Holds at most one queued logo file, because bitmapToFile clears it before adding; its upload
     * listener resumes the submit flow.
     */
    private PhotoManager photoManager;

    private AppImagesAdapter adapter;
    private UserInfo userInfo;
    private AppInfo appInfo;       // app所属业务类型实体类
    private AppStatus appStatus;   // app实体类
    private ShopInfo shopInfo;
    private String[] images;
    /**
     * Empty until appStatus supplies a logo, set to the local cropped path after a crop, then
     * replaced by the uploaded URLs; the submit check reads whether it is empty.
     */
    private String appLogoUrl = "";
    /**
     * Zero means a free build. checkAppMoney sets it, and buildApp overwrites it with the amount
     * in the pay record.
     */
    private double payMoney = 0;
    private List<String> imageList = new ArrayList<>();
    /**
     * The picked image file; the cropped JPEG is later written back over this same file.
     */
    private File mfile = null;
    /**
     * Crop output location, used only on the model branch that contains "MI".
     */
    private Uri uriTempFile = null;
    /**
     * Set by buildApp and read by showPayWindow, queryPayStatus and the web-pay URL; cleared once
     * payment finishes.
     */
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_app_create);
        ButterKnife.bind(this);

        // appInfo is required, since its type name and id are used here and in every API call;
        // appStatus may be null.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        appStatus = (AppStatus) getIntent().getSerializableExtra("appStatus");
        title.setText(appInfo.getTypeName());

        ViewGroup.LayoutParams params = appLogo.getLayoutParams();
        // Square logo sized to 144/1080 of W: W = 1080 gives 144 px, and W = 720 gives 96 px.
        params.height = (int) (W * 144f / 1080f);
        params.width = (int) (W * 144f / 1080f);
        appLogo.setLayoutParams(params);
        if (appStatus != null) {
            Glide.with(this).load(appStatus.getAppLogo().replace("YM0000", "430X430")).centerCrop().into(appLogo);
            appName.setText(appStatus.getAppName());
            // Keeps the unmodified logo URL, so an existing app can be submitted without picking a
            // new image.
            appLogoUrl = appStatus.getAppLogo();
        }

        adapter = new AppImagesAdapter(this);
        imagesGrid.setAdapter(adapter);

        // Supplies the balance shown in PayPW and the base for the local balance update in
        // submitApp.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);

        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                // Uploaded URLs are joined with commas into appLogoUrl, then the same free/paid
                // branch as the confirmation popup runs.
                appLogoUrl = photoManager.jointWebUrl(",");
                if (payMoney == 0)
                    submitApp();
                else
                    buildApp();
            }
            @Override
            public void onError(PhotoFile file) {
                // 上传失败
            }
        });
        // The price query is asynchronous; until it answers, payMoney stays 0.
        checkAppMoney();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloaded on every resume, so images added in ShopImagesActivity appear on return.
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        images = shopInfo.getImages().split(",");
        imageList.clear();
        for (int i = 0; i < images.length; i++) {           // 将不合格的图片过滤掉
            // Entries equal to "0" are dropped: "a.jpg,0,b.jpg" yields two images.
            if (!images[i].equals("0"))
                imageList.add(images[i]);
        }
        // With no images left, the no_shop_images prompt is shown instead of the grid; tapping it
        // opens ShopImagesActivity.
        if (imageList.size() == 0) {
            noShopImages.setVisibility(View.VISIBLE);
            imagesGrid.setVisibility(View.GONE);
        } else {
            noShopImages.setVisibility(View.GONE);
            imagesGrid.setVisibility(View.VISIBLE);
        }
        adapter.setListData(imageList);
    }

    // 查询此类app构建所需花费
    private void checkAppMoney() {
        CheckBuildAppPayMoneyApi api = new CheckBuildAppPayMoneyApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double payMoneyBack) {
                payMoney = payMoneyBack;
                // Zero shows the free label; otherwise the price is formatted to two decimals, so
                // 12.5 shows as "￥12.50".
                if (payMoney == 0)
                    appPrice.setText("免费");
                else
                    appPrice.setText(String.format("￥%.2f", payMoney));
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setAppPersonShopManageId(appInfo.getId());

        HttpManager.getInstance().doHttpDeal(api);
    }

    // 检查是否打开相册权限----------------------------------------------------------------Start
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Below Android M, permissions are granted at install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                // Only the permissions still missing are requested; the answer comes back in
                // onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else
                gotoAlbum();
        } else
            gotoAlbum();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked. Any PERMISSION_DENIED entry blocks the album.
        // An empty grantResults (an interrupted request) counts as denied.
        boolean isAllGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                isAllGranted = false;
        }
        if (isAllGranted) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }
    // 检查是否打开相册权限----------------------------------------------------------------End

    // 跳转相册
    private void gotoAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("number", 1);
        // Request code 1 is matched in onActivityResult, which then reads the picked path or
        // paths.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result code 1 returns one imagePath, and code 2 returns a list of which only the
            // first entry is used; any other code, such as a cancel, does nothing.
            switch (resultCode) {
                case 1:
                    String cameraPath = data.getStringExtra("imagePath");
                    Log.e("imagePath", cameraPath);
                    mfile = new File(cameraPath);
                    startPhotoZoom();
                    break;
                case 2:
                    List<String> list = data.getStringArrayListExtra("imagePaths");
                    // An empty list leaves mfile as it was and starts no crop.
                    if (list.size() > 0) {
                        mfile = new File(list.get(0));
                        startPhotoZoom();
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 4) {  // 调用系统裁剪后回调
            if (resultCode == RESULT_OK) {
                // Must match the branch in startPhotoZoom: on this branch the crop was written to
                // uriTempFile and is read back, and on the other the bitmap comes back in the
                // "data" extra.
                if (Build.MODEL.contains("MI")) {
                    Bitmap bitmap = null;
                    try {
                        InputStream in = getContentResolver().openInputStream(uriTempFile);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Writes the decoded crop over mfile, the file the user originally picked.
                        bitmapToFile(bitmap, mfile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        SCToastUtil.showToast(context, "获取图片失败");
                    }
                } else {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bm = extras.getParcelable("data");
                        bitmapToFile(bm, mfile);
                    } else {
                        SCToastUtil.showToast(context, "获取图片失败");
                    }
                }
            }
        } else if (requestCode == 102) {
            // Only result code 10 from the web payment screen triggers the payment status query.
            if (resultCode == 10) {
                queryPayStatus();
            }
        }
    }

    // 保存图片至文件
    private void bitmapToFile(Bitmap bitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compressed in memory as JPEG at quality 100, then written in one go.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
            } finally {
                fos.close();
            }
            baos.close();
            // Clearing first keeps exactly one logo queued, so picking again replaces the earlier
            // choice.
            photoManager.deleteAllFile();
            photoManager.addFile(file);
            // The local path makes the submit check pass; it is replaced by the web URL after
            // upload succeeds.
            appLogoUrl = file.getAbsolutePath();
            Glide.with(this).load(file).centerCrop().into(appLogo);
        } catch (Exception e) {
            e.printStackTrace();
            SCToastUtil.showToast(context, "获取图片失败");
        }
    }

    // 调用系统裁剪图片
    private void startPhotoZoom() {
        // A content URI with a read grant lets the crop activity open the private file.
        Uri imageUri = FileProvider.getUriForFile(context, "com.mellavo.manager.fileprovider", mfile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);      // 宽高比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);   //输出图片宽度
        intent.putExtra("outputY", 240);   //输出图片高度
        // The "MI" models get a file output target; other models get the bitmap back through
        // return-data.
        if (Build.MODEL.contains("MI")) {
            uriTempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriTempFile);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } else
            intent.putExtra("return-data", true);

        // Request code 4 routes the crop result to the branch in onActivityResult.
        startActivityForResult(intent, 4);
    }

    // 查询支付状态，并做相关操作
    private void queryPayStatus() {
        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object object) {
                // Any successful status reply is treated as paid and ends the screen the same way
                // online payment does.
                SCToastUtil.showToast(context, "提交成功，正在生成中，请耐心等待");
                payRecord = null;
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // Depends on payRecord set by buildApp; it is cleared only after a payment path completes.
        api.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.app_logo, R.id.submit, R.id.no_shop_images, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.no_shop_images:
                startActivity(new Intent(context, ShopImagesActivity.class));
                break;
            case R.id.app_logo:
                getPermissions();
                break;
            case R.id.submit:
                // Submitting needs either a logo URL or a queued image, plus a non-empty app name.
                if (appLogoUrl.isEmpty() && photoManager.getImageSize() == 0) {
                    SCToastUtil.showToast(context, "请上传照片");
                    return;
                }
                if (appName.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请填写应用昵称");
                    return;
                }

                // The prompt shows either the free text or the raw amount, so 12.5 reads "12.5元".
                new TextViewPW(this, view, "App生成", payMoney == 0 ? "本次APP生成是免费的，是否生成？" : "本次APP生成将花费" + payMoney + "元，是否生成？", new TextViewPW.CallBack() {
                    @Override
                    public void back() {
                        // While PhotoManager is still compressing, only a toast is shown and the
                        // user must confirm again.
                        if (photoManager.isCompress())
                            SCToastUtil.showToast(context, "正在压缩图片...");
                        else {
                            // With nothing queued, appLogoUrl is already a usable URL; otherwise
                            // the upload runs and its onSuccess continues the flow.
                            if (photoManager.getImageSize() == 0) {
                                if (payMoney == 0)
                                    submitApp();
                                else
                                    buildApp();
                            } else {
                                photoManager.reUploadByUnSuccess();
                            }
                        }
                    }

                    @Override
                    public void cancelBack() {

                    }
                });
                break;
        }
    }

    // 需要同时支持线上和余额支付
    private void buildApp() {
        // Creates the pay record on the server; the amount it returns replaces payMoney, so both
        // the pay window and the later balance update use it.
        BuildAppPayApi api = new BuildAppPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecordBack) {
                payRecord = payRecordBack;
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setAppManageId(appInfo.getId());
        api.setAppName(appName.getText().toString());
        api.setAppLogo(appLogoUrl);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow() {
        // Passes the pay id, the stored balance and the amount to PayPW; each of its three
        // callbacks ends in a different completion path.
        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {  // 余额支付
                payRecord = null;
                // A balance payment still calls submitApp, which starts the build and lowers the
                // stored balance.
                submitApp();
            }

            @Override
            public void payByOnlineBack() { // 线上支付
                SCToastUtil.showToast(context, "提交成功，正在生成中，请耐心等待");
                payRecord = null;
                setResult(1);
                finish();
            }

            @Override
            public void payByZSBack() { // 网页支付
                Intent intent = new Intent(context, ZSWebActivity.class);
                // The web payment screen gets shopId, sessionId and the pay id as query
                // parameters; its result returns under request code 102.
                intent.putExtra("webUrl", "https://www.shop-pay.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    // 生成app
    private void submitApp() {
        BuildAppApi api = new BuildAppApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object object) {
                SCToastUtil.showToast(context, "提交成功，正在生成中，请耐心等待");
                // The local balance drops by payMoney: 100 with a price of 30 becomes 70, and a
                // free build leaves it unchanged.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                // Result 1 tells the calling screen a build was submitted, as every other success
                // path does.
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setAppManageId(appInfo.getId());
        api.setAppName(appName.getText().toString());
        api.setAppLogo(appLogoUrl);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
