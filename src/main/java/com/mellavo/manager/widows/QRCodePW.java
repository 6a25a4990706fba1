/*
 * Shows a generated bitmap in a full-screen popup with its product name. The popup has buttons to
 * save the image, share it through SharePW, or close it.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.ViewHolder;
import com.umeng.socialize.media.UMImage;

public class QRCodePW extends PopupWindow {
    private ImageView code;
    private Bitmap mBitmap = null;


    /**
     * bitmap and fileName must be non-null, because the bitmap's size and the name are read while
     * the popup is being built.
     */
    public QRCodePW(final Activity context, View parentView, String fileName, Bitmap bitmap) {
        View root = View.inflate(context, R.layout.pws_qr_code, null);
        root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);// 设置允许在外点击消失
        setOutsideTouchable(true);//外面触摸是否消失
        setContentView(root);
        showAtLocation(parentView, Gravity.RIGHT, 0, 0);// 设置layout在PopupWindow中显示的位置
        update();//刷新由于位置
        code = ViewHolder.get(root, R.id.rq_code);
        TextView fileTv = ViewHolder.get(root, R.id.file_name);
        fileTv.setVisibility(View.VISIBLE);
        // replace removes every ".png" in the name, e.g. "tea.png" is shown as "商品名：tea".
        fileTv.setText("商品名：" + fileName.replace(".png", ""));
        mBitmap = bitmap;
        ViewGroup.LayoutParams params = code.getLayoutParams();
        // Keeps the bitmap's aspect ratio at 0.8 × W of height per width: a 400 × 600 bitmap with
        // W = 1000 gives 1000 × 1.5 × 0.8 = 1200.
        params.height = (int) (BaseActivity.W * (Float.valueOf(mBitmap.getHeight()) / Float.valueOf(mBitmap.getWidth())) * 0.8f);
        code.setLayoutParams(params);
        code.setImageBitmap(mBitmap);
        ViewHolder.get(root, R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBitmap != null) {
                    // The popup is closed before saving, so it is already gone while
                    // BaseActivity.saveFile runs.
                    dismiss();
                    BaseActivity.saveFile(mBitmap);
                }
            }
        });
        ViewHolder.get(root, R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mBitmap != null) {
                    UMImage imgFile = new UMImage(context, mBitmap);
                    // The shareType "二维码" makes SharePW share the image itself rather than a link,
                    // so name, content and URL are left empty. The clicked button serves as the
                    // anchor view.
                    new SharePW(context, view, imgFile, "", "", "", "二维码");
                }
            }
        });
        ViewHolder.get(root, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
