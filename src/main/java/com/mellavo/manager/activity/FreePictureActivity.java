/*
 * Shows a shareable card for one free-offer item, passed in the intent as a serialized FreeGoods.
 * The card holds the item's image, name, prices and a QR code for its page, with the logo, image
 * and QR views sized as fractions of W. Tapping create hides the two buttons, snapshots the root
 * view through its drawing cache and hands the bitmap to saveFile. On success it shows a toast and
 * closes; on failure it brings the buttons back. Umeng page tracking starts in onResume and stops
 * in onPause.
 */
package com.mellavo.manager.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.eyes.Eyes;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.utils.SCToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FreePictureActivity extends BaseActivity {
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.goods_price)
    TextView goodsPrice;
    @Bind(R.id.goods_code)
    ImageView goodsCode;
    @Bind(R.id.goods_intro)
    TextView goodsIntro;
    @Bind(R.id.detail_back)
    ImageView detailBack;
    @Bind(R.id.create_pic)
    TextView createPic;

    /**
     * Read once in onCreate and used without a null check, so the launching intent must carry the
     * freeGoods extra.
     */
    private FreeGoods freeGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_picture);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.violet));

        freeGoods = (FreeGoods) getIntent().getSerializableExtra("freeGoods");

        // The casts truncate, so with W = 1000 the logo becomes 1000 × 568 and the goods image
        // below becomes 518 × 518.
        ViewGroup.LayoutParams layoutParams = logo.getLayoutParams();
        layoutParams.height = (int) (W * 0.5685185f);
        layoutParams.width = W;
        logo.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = goodsImage.getLayoutParams();
        layoutParams1.height = (int) (W * 0.5185185f);
        layoutParams1.width = (int) (W * 0.5185185f);
        goodsImage.setLayoutParams(layoutParams1);

        // The URL token YM0000 is replaced with 430X430 before loading, and the empty drawable
        // shows both while loading and when loading fails.
        Glide.with(this).load(freeGoods.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty)
                .centerCrop().into(goodsImage);
        goodsName.setText(freeGoods.getName());
        goodsPrice.setText(String.format("原价:￥%.2f", freeGoods.getMarketPrice()));

        // The QR bitmap is encoded at W × W pixels and shown in a square view one sixth of W wide,
        // e.g. 100 × 100 for W = 600.
        Bitmap bitmap = generateQRCode("http://www.shop.example/free/" + freeGoods.getId() + ".html");

        ViewGroup.LayoutParams layoutParams2 = goodsCode.getLayoutParams();
        layoutParams2.height = (int) (W * 0.16666667f);
        layoutParams2.width = (int) (W * 0.16666667f);
        goodsCode.setLayoutParams(layoutParams2);
        goodsCode.setImageBitmap(bitmap);

        // %.1f and %.2f round the two prices: a price of 9.5 and a market price of 59 give
        // 只需9.5元邮费就可以拥有一件原价￥59.00的(name)宝贝.
        goodsIntro.setText(String.format("只需%.1f元邮费就可以拥有一件原价￥%.2f的(%s)宝贝",
                freeGoods.getPrice(), freeGoods.getMarketPrice(), freeGoods.getName()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below so Umeng can time how long the page is
        // shown.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 矩阵数据转换位图
     */
    private Bitmap bitMatrix2Bitmap(BitMatrix result) {
        int width = result.getWidth();
        int height = result.getHeight();
        // Each set module becomes opaque black and each clear one opaque white, stored row by row:
        // in a 300-wide matrix the cell (5, 2) lands at index 2 × 300 + 5 = 605.
        int[] pixels = new int[width * height];

        //按照二维的方式进行遍历，二维矩阵转换为一维像素数组
        for (int y = 0; y < height; y++){
            for (int x = 0; x < width; x++){
                if (result.get(x,y)){
                    pixels[y*width+x] = 0xff000000;
                }else {
                    pixels[y*width+x] = 0xffffffff;
                }
            }
        }

        //通过像素数组生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // RGB_565 has no alpha channel, which is enough because every pixel written above is fully
        // opaque.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 生成二维码Bitmap
     * @param content   内容
     */
    private Bitmap generateQRCode(String content) {
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // encode returns a W × W matrix. If it throws WriterException, the stack trace is
            // printed and null is returned to onCreate.
            BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, W, W);
            return bitMatrix2Bitmap(matrix);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick({R.id.detail_back, R.id.create_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_back:
                finish();
                break;
            case R.id.create_pic:
                // The buttons are hidden first so they do not appear in the snapshot. They are
                // shown again only on the failure branch, because success finishes the activity.
                detailBack.setVisibility(View.GONE);
                createPic.setVisibility(View.GONE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
                // Locale.US keeps the timestamp digits ASCII whatever the device locale.
                String createTime = format.format(new Date());
                String filename = createTime + ".png";
                View rootView = view.getRootView();
                // 允许当前窗口保存缓存信息
                rootView.setDrawingCacheEnabled(true);
                // The root view spans the whole window, so the cache captures everything drawn in
                // it, not just the tapped button.
                rootView.buildDrawingCache();

                // 获取当前窗口快照，相当于截屏
                Bitmap bitmap = rootView.getDrawingCache();

                // The toast and finish happen only when a snapshot was captured and saved.
                if (bitmap != null && saveFile(bitmap) != null) {
                    SCToastUtil.showToast(context, "保存成功，路径：DCIM/Camera/" + filename);
                    finish();
                } else {
                    // Reached for a null snapshot or a null result from saveFile. The && stops
                    // before saveFile when the bitmap is null, so saveFile never receives null.
                    System.out.println("bitmap is NULL!");
                    detailBack.setVisibility(View.VISIBLE);
                    createPic.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
