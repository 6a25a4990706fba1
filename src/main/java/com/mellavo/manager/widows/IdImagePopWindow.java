/*
 * Shows a bottom-anchored popup that explains one kind of photo to upload, chosen by the type
 * constant passed in. The constructor inflates the layout, binds its fields and shows the window
 * at once. It then fills in the title, the description text and the sample image for that type.
 * The close button and a tap on empty space only dismiss it; the next button also notifies the
 * OnSelectListener.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mellavo.manager.R;

/**
 * 一些图片描述的PopWindow
 */
public class IdImagePopWindow extends BasePopupWindow {

    /*身份证正面*/
    public static final int FRONT = 0;
    /*身份证反面*/
    public static final int BACK = 1;
    /*手持身份证*/
    public static final int HAND = 2;
    /*营业执照*/
    public static final int SHOP_LICENSE = 3;
    /*店铺内景*/
    public static final int SHOP_INSIDE = 4;
    /*店铺门面*/
    public static final int SHOP_FACADE = 5;
    /*附件资料*/
    public static final int ATTACH_IMAGE = 6;
    /*银行卡照片*/
    public static final int BANK_IMAGE = 7;

    /**
     * These fields are filled by the generated view binder when ButterKnife.bind runs, and they
     * are null before that.
     */
    @Bind(R.id.pop_title)
    TextView popTitle;
    @Bind(R.id.iv_desc)
    ImageView ivDesc;
    @Bind(R.id.btn_next)
    RelativeLayout btnNext;
    @Bind(R.id.btn_close)
    ImageView btnClose;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    /**
     * type should be one of the constants above, and parent only anchors the window. Building an
     * instance displays it, so callers need not call show afterwards.
     */
    public IdImagePopWindow(final Activity context, View parent, int type, final OnSelectListener onSelectListener) {
        super(context);

        View view = View.inflate(context, R.layout.pop_add_image_desc, null);
        // Binding must come before any field is used below, because btnClose, tvDesc and the rest
        // stay null until this call.
        ButterKnife.bind(this, view);

        setAnimationStyle(R.style.Animation_Dialog);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
        // A touch on the content that no child view handles reaches this listener and dismisses
        // the window. Returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    IdImagePopWindow.this.dismiss();
                }
                return false;
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdImagePopWindow.this.dismiss();
            }
        });

        // These defaults hold when type matches no case: the title becomes just the prefix and the
        // image resource stays 0.
        String title = "";
        int drawable = 0;
        switch (type) {
            case FRONT:
                title = "身份证正面照片";
                // add_image_desc takes two format arguments, the photo name and an extra line.
                // Only this front-of-card case passes a non-empty extra line.
                String desc = context.getString(R.string.add_image_desc, "身份证正面照片", "④个体工商户法人或者企业法人照片");
                tvDesc.setText(desc);

                drawable = R.drawable.id_cadr_font;

                break;
            case BACK:
                title = "身份证背面面照片";
                String desc2 = context.getString(R.string.add_image_desc, "身份证背面面照片", "");
                tvDesc.setText(desc2);

                drawable = R.drawable.id_card_back;
                break;
            case HAND:
                title = "手持身份证照片";
                String desc3 = context.getString(R.string.add_image_desc, "手持身份证照片", "");
                tvDesc.setText(desc3);

                drawable = R.drawable.id_cadr_hand;
                break;
            case SHOP_LICENSE:
                title = "营业执照照片";
                String desc4 = context.getString(R.string.add_image_desc, "营业执照照片", "");
                tvDesc.setText(desc4);

                drawable = R.drawable.img_shop_license;
                break;
            case SHOP_INSIDE:
                title = "5张店铺内景照片";
                String desc5 = context.getString(R.string.shop_inside_image_desc);
                tvDesc.setText(desc5);

                drawable = R.drawable.img_shop_inside;
                break;
            case SHOP_FACADE:
                title = "店铺门面照片";
                String desc6 = context.getString(R.string.add_image_desc, "店铺门面照片", "");
                tvDesc.setText(desc6);

                drawable = R.drawable.img_shop_facade;
                break;
            // This case hides the sample image and renders its description string as HTML, unlike
            // the plain-text cases.
            case ATTACH_IMAGE:
                title = "附加资料(选填)";
                ivDesc.setVisibility(View.GONE);
                String desc7 = context.getString(R.string.attach_image_desc);
                tvDesc.setText(Html.fromHtml(desc7));
                drawable = 0;
                break;
        }
        popTitle.setText("上传" + title);
        ivDesc.setImageResource(drawable);

        // Next dismisses first and then calls the listener, which may be null. The listener is not
        // told which type was shown.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect();
                }
            }
        });
    }

    /**
     * Callback for the next button; it carries no arguments.
     */
    public interface OnSelectListener {
        void onSelect();
    }
}
