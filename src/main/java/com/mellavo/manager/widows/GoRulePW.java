/*
 * Shows a full-screen popup over the given parent, fading in the whole view while the ll_popup
 * panel slides up from the bottom, and sets its header title. Both back controls dismiss it and
 * cancel the panel animation, but only the header back also calls CallBack.back(), so the caller
 * hears of that exit and not of rule_back.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;

/**
 * 一元夺宝-规则
 */
public class GoRulePW extends PopupWindow {

    public interface CallBack {
        void back();
    }

    /**
     * The popup shows itself as soon as it is constructed; callBack must be non-null whenever the
     * header back can be tapped, and parent supplies the window token for showAtLocation.
     */
    public GoRulePW(final Activity context, View parent, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_go_rule, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the focusable popup close on the back key on older Android
        // releases.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体的布局
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        ((TextView) ViewHolder.get(view, R.id.header_title)).setText("一元夺宝");

        ViewHolder.get(view, R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancels the panel's slide-in animation in case it is still running when the
                // popup closes.
                ll_popup.clearAnimation();
                callBack.back();
            }
        });
        ViewHolder.get(view, R.id.rule_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ll_popup.clearAnimation();
            }
        });

    }
}
