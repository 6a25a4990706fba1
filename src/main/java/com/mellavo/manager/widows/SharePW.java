/*
 * Shows a grid of five share targets built from the parallel indexs and names arrays. A tap on a
 * QQ, QZone, WeChat or Moments item sends either the bare image or a web link through the Umeng
 * ShareAction. The link carries the image as its thumbnail. The copy item puts the URL on the
 * clipboard instead. All outcomes are reported as toasts by umShareListener.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ShareAdapter;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享弹出框
 */
public class SharePW extends PopupWindow {

    /**
     * Used for ShareAction, toasts and the clipboard service.
     */
    private Activity context;
    /**
     * Parallel to names: entry i gives both the icon and the label of grid cell i. The click
     * switch keys on these drawable ids, so every id here needs a matching case.
     */
    private int[] indexs = {
            R.drawable.share_wx_ico,
            R.drawable.share_wxcircle_ico,
            R.drawable.share_qq_ico,
            R.drawable.share_qqzore_ico,
            R.drawable.share_copy_ico
    };
    private String[] names = {
            "微信",
            "微信朋友圈",
            "腾讯QQ",
            "QQ空间",
            "复制链接"
    };

    /**
     * umImage must be non-null for the four share targets. sharedUrl and shareType must be
     * non-null, since equals and trim are called on them. A shareType of "二维码" switches every
     * target to image-only sharing.
     */
    public SharePW(Activity context, final View parentView, final UMImage umImage, final String sharedName, final String content, final String sharedUrl, final String shareType) {
        this.context = context;
        View root = View.inflate(context, R.layout.pws_share, null);
        root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);// 设置允许在外点击消失
        setOutsideTouchable(true);//外面触摸是否消失
        setContentView(root);
        showAtLocation(parentView, Gravity.RIGHT, 0, 0);// 设置layout在PopupWindow中显示的位置
        update();//刷新由于位置

        // Built once from sharedUrl and reused; each tap overwrites its title, thumbnail and
        // description before sharing.
        final UMWeb umWeb = new UMWeb(sharedUrl);
        GridView shareGrid = ViewHolder.get(root, R.id.share_grid);
        final ShareAdapter adapter = new ShareAdapter(context, indexs, names);

        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatches on the drawable id the adapter returns for the cell. An id with no
                // case just falls through to dismiss.
                switch (adapter.getItem(i)) {
                    case R.drawable.share_qq_ico:
                        // These settings change the caller's UMImage object in place.
                        umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        umImage.compressFormat = Bitmap.CompressFormat.PNG;//PNG格式
                        umWeb.setTitle(sharedName);//标题
                        umWeb.setThumb(umImage);  //缩略图
                        umWeb.setDescription(content);//描述
                        // "二维码" sends the image alone; any other type sends the web link with the
                        // image as its thumbnail.
                        if (shareType.equals("二维码")) {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(umImage)
                                    .setCallback(umShareListener)
                                    .share();
                        } else {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                        break;
                    case R.drawable.share_qqzore_ico:
                        umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        umImage.compressFormat = Bitmap.CompressFormat.PNG;//PNG格式
                        umWeb.setTitle(sharedName);//标题
                        umWeb.setDescription(content);//描述
                        umWeb.setThumb(umImage);  //缩略图
                        if (shareType.equals("二维码")) {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(umImage)
                                    .setCallback(umShareListener)
                                    .share();
                        } else {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                        break;
                    case R.drawable.share_wx_ico:
                        umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        umImage.compressFormat = Bitmap.CompressFormat.PNG;//PNG格式
                        umWeb.setTitle(sharedName);//标题
                        umWeb.setThumb(umImage);  //缩略图
                        umWeb.setDescription(content);//描述
                        if (shareType.equals("二维码")) {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(umImage)
                                    .setCallback(umShareListener)
                                    .share();
                        } else {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                        break;
                    case R.drawable.share_wxcircle_ico:
                        umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        umImage.compressFormat = Bitmap.CompressFormat.PNG;//PNG格式
                        // Moments gets the name and the content joined by a newline in both title
                        // and description, e.g. "Tea" and "50% off" give "Tea\n50% off".
                        umWeb.setTitle(sharedName + "\n" + content);//标题
                        umWeb.setThumb(umImage);  //缩略图
                        umWeb.setDescription(sharedName + "\n" + content);//描述
                        if (shareType.equals("二维码")) {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(umImage)
                                    .setCallback(umShareListener)
                                    .share();
                        } else {
                            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                        break;
                    case R.drawable.share_copy_ico:
                        if (shareType.equals("二维码")) {
                            SCToastUtil.showToast(context, "二维码无法复制");
                            // return skips the dismiss below, so the popup stays open after this
                            // toast.
                            return;
                        } else {
                            copy(sharedUrl);
                        }
                        break;
                }
                // Closes as soon as sharing starts; the outcome arrives later through
                // umShareListener's toasts.
                dismiss();
            }
        });
        ViewHolder.get(root, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the click
     * handler passes it to setCallback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SCToastUtil.showToast(context, "开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SCToastUtil.showToast(context, "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SCToastUtil.showToast(context, "分享失败啦");
            // Logs only when a throwable is present; the failure toast is shown in either case.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SCToastUtil.showToast(context, "分享取消了");
        }
    };
    /**
     * 复制
     */
    private void copy(String str) {
        // Takes the clipboard service as the older text ClipboardManager. trim removes surrounding
        // whitespace before copying, e.g. "  abc \n" is copied as "abc".
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        cmb.setText(str.trim());
        SCToastUtil.showToast(context, "复制成功.");
    }

}
