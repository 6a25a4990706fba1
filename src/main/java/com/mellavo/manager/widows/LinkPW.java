/*
 * Shows a full-screen contact popup listing a phone number, an address and the weixin and qq
 * values. Tapping the phone entry opens the dialer through sendTel. Each of the other three
 * entries copies its value to the clipboard through copy and shows a toast. Every entry, and any
 * touch on the content that no child handles, dismisses the window.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;

/**
 * 点击联系人弹出
 *
 */

public class LinkPW extends PopupWindow {
    /**
     * Kept so that sendTel and copy can start activities and show toasts after construction.
     */
    private Activity context;

    public LinkPW(final Activity context, final View parent, final String phone, final String addr, final String weixin, final String qq) {
        this.context = context;
        View view = View.inflate(context, R.layout.pws_link, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(animation);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
        update();

        TextView textView = ViewHolder.get(view,R.id.dialog_message);
        // Values are concatenated as they are, so a null argument appears as the text null.
        textView.setText("联系电话："+phone+"\n地址："+addr+"\n微信："+weixin+"\nQQ："+qq);
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                }
                return false;
            }
        });

        // Each button acts first and dismisses afterwards.
        ViewHolder.get(view, R.id.phone_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTel(phone);
                dismiss();
            }
        });

        ViewHolder.get(view, R.id.addr_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(addr,context);
                dismiss();
            }
        });

        ViewHolder.get(view, R.id.weixin_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(weixin,context);
                dismiss();
            }
        });

        ViewHolder.get(view, R.id.qq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(qq,context);
                dismiss();
            }
        });
    }

    private void sendTel(String tel) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);

        // Any value that does not already contain tel gets the tel: scheme, so 12345 becomes
        // tel:12345, while tel:12345 passes through unchanged. tel must be non-null, because
        // contains runs outside the try.
        String telUrl = tel;
        if (!tel.contains("tel")) {
            telUrl = "tel:" + tel;
        }
        // If starting the dial activity throws, for example when no app handles ACTION_DIAL, the
        // user sees a toast instead of a crash.
        try {

            intent.setData(Uri.parse(telUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            SCToastUtil.showToast(context, "电话号码错误 ");
        }
    }

    /**
     * The context parameter only supplies the clipboard service; the toast uses the stored
     * activity. The text is trimmed before it is set, so surrounding spaces are not copied.
     */
    private void copy(String copy, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(copy.trim());
        SCToastUtil.showToast(this.context, "复制成功 ");
    }
}
