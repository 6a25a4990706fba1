/*
 * Shows a centered rules popup. Its check button runs the caller's callback and closes the popup,
 * and its close button only closes it.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;

public class RulePW extends PopupWindow {

    public interface CallBack {
        void back();
    }

    /**
     * callBack must be non-null, since the check button calls it without a test.
     */
    public RulePW(Activity context, View parentView, CallBack callBack) {
        View root = View.inflate(context, R.layout.pws_rule, null);
        root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);// 设置允许在外点击消失
        setOutsideTouchable(true);//外面触摸是否消失
        setContentView(root);
        showAtLocation(parentView, Gravity.CENTER, 0, 0);// 设置layout在PopupWindow中显示的位置
        update();//刷新由于位置

        ViewHolder.get(root, R.id.check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the popup is still showing.
                callBack.back();
                dismiss();
            }
        });

        ViewHolder.get(root, R.id.rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
