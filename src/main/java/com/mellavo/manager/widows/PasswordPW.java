/*
 * Shows a full-screen popup of password rules, displayed right away by the constructor. It reads
 * the current text of the anchor field into userName. Every way out (sure, cancel, or a touch on
 * the content that no child handles) simply dismisses it.
 */
package com.mellavo.manager.widows;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 获取验证码,下一步设置密码界面密码输入条件弹出
 */

public class PasswordPW extends PopupWindow {
    /**
     * A snapshot of the anchor field's text when the popup opened; later edits to that field do
     * not update it.
     */
    private String userName;
    private RxAppCompatActivity activity;

    public PasswordPW(RxAppCompatActivity activity, View parent) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.pws_password, null);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_ins);
        view.startAnimation(animation);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
        update();

        // parent must be an EditText, because it is cast here and any other view type throws
        // ClassCastException. Its text is read once, at construction.
        final EditText nameEdit = (EditText) parent;
        userName = nameEdit.getText().toString();

        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                }
                return false;
            }
        });

        // Sure and cancel behave the same way: both only dismiss, and no result is sent back.
        ViewHolder.get(view, R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordPW.this.dismiss();
            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordPW.this.dismiss();
            }
        });
    }

}
