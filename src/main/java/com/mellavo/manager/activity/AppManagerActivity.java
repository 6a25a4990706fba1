/*
 * Shows one shop app's details and offers share, QR code, web link, rebuild and download actions.
 * onCreate reads an AppInfo and an AppStatus from the launching intent and the ShopInfo from the
 * local database, then fills the header and labels and builds the download URL from the shop id.
 * It also starts loading the shop image as a bitmap in the background. That bitmap, kept in
 * mBitmap, is needed later by the QR code action, while appUrl feeds the web label, the share
 * panel and, through the label text, the download page. Returning from the rebuild screen with
 * result 1 passes that result up and closes this screen.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mellavo.manager.R;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.entry.AppInfo;
import com.mellavo.manager.http.entry.AppStatus;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.widows.QRCodePW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

public class AppManagerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;

    @Bind(R.id.image)
    ImageView image;

    @Bind(R.id.app_name)
    TextView appName;

    @Bind(R.id.app_web_text)
    TextView appWeb;

    @Bind(R.id.version_name)
    TextView versionName;

    private AppInfo appInfo;
    private AppStatus appStatus;
    private ShopInfo shopInfo;
    /**
     * Download link that is shown and shared; it is set once in onCreate from the shop id.
     */
    private String appUrl = "";

    /**
     * Stays null until Glide delivers the image, so the QR code action does nothing if it is
     * tapped earlier or if the load never completes.
     */
    private Bitmap mBitmap = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_app_manager);
        ButterKnife.bind(this);

        right.setText("分享");
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);

        // Both extras must be present, because the lines below dereference them without a null
        // check.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        appStatus = (AppStatus) getIntent().getSerializableExtra("appStatus");

        title.setText(appInfo.getTypeName());
        appName.setText(appStatus.getAppName());

        appUrl = "http://www.appshop.example/wap/ShopMobile_appDown?shopId=" + shopInfo.getId();

        // The load is asynchronous: onCreate returns before onResourceReady runs, and only that
        // callback fills mBitmap.
        Glide.with(this)
                .load(shopInfo.getImage().replace("YM0000", "430X430"))
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mBitmap = resource;
                    }
                });

        appWeb.setText(appUrl);
        versionName.setText("V" + appInfo.getVersionName());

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the AppCreateActivity launched below. Any other request or result,
        // including request 100 with a different code, goes to the share library so its callbacks
        // complete.
        if (requestCode == 100 && resultCode == 1) {
            setResult(1);
            finish();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.header_back, R.id.app_web_layout, R.id.app_qrcode_layout, R.id.app_create_layout, R.id.header_right, R.id.download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.app_web_layout:
                new TextViewPW(AppManagerActivity.this, view, "app网址", appWeb.getText().toString(), null);

                break;
            case R.id.app_qrcode_layout:
                if(null != shopInfo && null != mBitmap){
                    try {
                        String s = new String(("http://www.appshop.example/wap/ShopMobile_appDown?shopId=" + shopInfo.getId()).getBytes(), "UTF-8");
                        // The link text and the shop bitmap go to cretaeBitmap, and its result is
                        // handed to QRCodePW with the file name shop_code.png. Any exception here
                        // is caught, and then no panel opens.
                        Bitmap bitmap = cretaeBitmap(s,mBitmap,512,75);
                        new QRCodePW(AppManagerActivity.this, view, "shop_code.png", bitmap);
                    } catch (Exception e){
                        // on failure no QR code is shown
                    }
                }
                break;
            case R.id.app_create_layout:
                Intent intent = new Intent(context, AppCreateActivity.class);
                intent.putExtra("appInfo", appInfo);
                intent.putExtra("appStatus", appStatus);
                // Request code 100 is what onActivityResult checks to close this screen when the
                // rebuild returns result 1.
                startActivityForResult(intent, 100);
                break;
            case R.id.download:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("webTitle", "APP下载");
                // Uses the label text, which equals the appUrl set in onCreate.
                intent1.putExtra("webUrl", appWeb.getText().toString());
                startActivity(intent1);
                break;
            case R.id.header_right:
                UMImage images = new UMImage(context, shopInfo.getImage().replace("YM0000","240X240"));
                new SharePW(AppManagerActivity.this, view, images, appStatus.getAppName(), " --- 大家好，这是我的店铺APP，请帮忙下载试用！谢谢啦！", appUrl, "");
                break;
        }
    }
}
