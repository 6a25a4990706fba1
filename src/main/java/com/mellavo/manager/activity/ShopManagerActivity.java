/*
 * Shows the current shop's name, weixin value, logo, chosen template and certification status, and
 * sends each settings row to its own screen. onCreate starts an asynchronous certification
 * request, then fills the views from the shop record in the local database; setShopInfo needs a
 * non-null shopInfo because it dereferences it. Three child screens open for a result under
 * request codes 100, 101 and 102, and a return with result 1 refreshes only the matching part. A
 * refreshed shop record sets updateShopInfo, which makes leaving this screen report result 1 to
 * its caller.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.entry.api.GetShopRankApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.widows.QRCodePW;
import com.umeng.analytics.MobclickAgent;

public class ShopManagerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.shop_info_name)
    TextView shopName;      // 微店名称
    @Bind(R.id.shop_info_weixin)
    TextView shopWX;        // 微店微信
    @Bind(R.id.shop_info_logo)
    ImageView shopLogo;       // 微店logo
    @Bind(R.id.shop_info_model_text)
    TextView modelText;     // 我的模板
    @Bind(R.id.shop_info_authentication_text)
    TextView authText;      // 认证
    @Bind(R.id.shop_info_exit_text)
    TextView exitText;      // 退出

    /**
     * Set only when Glide delivers the logo. The QR code row does nothing while this is still
     * null.
     */
    private Bitmap mBitmap = null;      // logo的bitmap

    /**
     * Becomes true after the shop settings screen returns result 1. Both back paths then call
     * setResult(1) before finishing.
     */
    private boolean updateShopInfo = false;
    private ShopRank shopRank;
    private ShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shop_manager);
        ButterKnife.bind(this);
        title.setText("微店管理");
        shopRank();
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        setShopInfo();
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

    private void setShopInfo(){
        // The image address has YM0000 replaced by 430X430 before loading. Glide decodes it
        // asynchronously into a center-cropped bitmap, and the callback both keeps it for the QR
        // code and shows it in shopLogo.
        Glide.with(this)
                .load(shopInfo.getImage().replace("YM0000","430X430"))
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mBitmap = resource;
                        shopLogo.setImageBitmap(mBitmap);
                    }
                });
        shopName.setText(shopInfo.getName());
        shopWX.setText("微信号："+shopInfo.getWeixin());
        // The template name is stored per user under userId followed by myTemplateName, so a
        // userId of 42 reads key 42myTemplateName. With no saved value the row shows 未选择.
        modelText.setText(PreferenceUtil.readStringValue(context,userId+"myTemplateName","未选择"));
        exitText.setText(shopInfo.getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the header back button, returning result 1 only if the
        // shop record was refreshed. It consumes the event by returning true; other keys return
        // false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (updateShopInfo)
                    setResult(1);
                finish();
                return true;
        }
        return false;
    }

    @OnClick({R.id.header_back, R.id.shop_info_authentication_layout, R.id.shop_info_collection_layout,
            R.id.shop_info_exit_layout, R.id.shop_info_logo_layout, R.id.shop_info_model_layout,
            R.id.shop_info_password_layout, R.id.shop_info_preview_layout, R.id.shop_info_qrcode_layout,
            R.id.shop_info_sign_layout
    })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.header_back:
                if (updateShopInfo)
                    setResult(1);
                finish();
                break;
            case R.id.shop_info_authentication_layout:
                intent = new Intent(context, AuthenActivity.class);
                // The certification screen gets the stored ShopRank only if the request has
                // already answered with a non-null entity; otherwise it opens without that extra.
                if (shopRank != null)
                    intent.putExtra("shopRank", shopRank);
                startActivityForResult(intent, 100);
                break;
            case R.id.shop_info_collection_layout:
                startActivity(new Intent(context, CollectListActivity.class));
                break;
            case R.id.shop_info_exit_layout:
                // Logging out calls WDApplication.finishAll, overwrites the saved loginPassword
                // with an empty string and opens the login screen. The shop record in the database
                // is not touched.
                WDApplication.finishAll();
                PreferenceUtil.saveStringValue(context,"loginPassword","");
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.shop_info_logo_layout:
                startActivityForResult(new Intent(context, ShopSettingActivity.class), 101);
                break;
            case R.id.shop_info_model_layout:
                startActivityForResult(new Intent(context, MyModelActivity.class), 102);
                break;
            case R.id.shop_info_password_layout:
                startActivity(new Intent(context, PasswordActivity.class));
                break;
            case R.id.shop_info_preview_layout:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("webTitle", shopInfo.getName());
                intent.putExtra("webUrl", "http://www.shop-site.example/" + shopInfo.getId());
                startActivity(intent);
                break;
            case R.id.shop_info_qrcode_layout:
                // Needs both the shop record and the downloaded logo, so tapping before the logo
                // arrives does nothing. The shop address goes through a byte and UTF-8 String
                // round trip, is drawn by cretaeBitmap with 512 and 75, and is shown in a QRCodePW
                // anchored to the tapped row. Any exception is caught and dropped, so a failure
                // shows nothing.
                if (null != shopInfo && null != mBitmap) {
                    try {
                        byte[] bytes = ("http://www.shop-site.example/" + shopInfo.getId()).getBytes();
                        String url = new String(bytes, "UTF-8");
                        Bitmap qrcode = cretaeBitmap(url, mBitmap, 512, 75);
                        new QRCodePW(this, view, "shop_code.png", qrcode);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.shop_info_sign_layout:
                startActivity(new Intent(context, ShopImagesActivity.class));
                break;
        }
    }

    // 获取店铺认证信息
    private void shopRank(){
        HttpOnNextListener<ShopRank> listener = new HttpOnNextListener<ShopRank>() {
            @Override
            public void onNext(ShopRank entity) {
                // The reply is stored even when it is null, so a later tap on the certification
                // row opens that screen without the extra.
                shopRank = entity;
                if(shopRank==null)
                    return;
                // 0：审核中，1：已认证，2：审核失败
                switch (shopRank.getIsChecked()){
                    case 0:
                        authText.setText("审核中");
                        break;
                    case 1:
                        authText.setText("已认证");
                        break;
                    case 2:
                        authText.setText("审核失败");
                        break;
                }
            }
        };
        GetShopRankApi api = new GetShopRankApi(listener, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires result code 1; any other result, a cancel included, changes
        // nothing. Code 100 asks the server for certification again, 101 rereads the shop record
        // and redraws all its views, and 102 rereads only the template name.
        if (requestCode == 100 && resultCode == 1) {
            shopRank();
        } else if(requestCode == 101 && resultCode == 1){
            shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
            setShopInfo();
            updateShopInfo = true;
        } else if (requestCode == 102 && resultCode == 1){
            modelText.setText(PreferenceUtil.readStringValue(context,userId+"myTemplateName","未选择"));
        }
    }

}
