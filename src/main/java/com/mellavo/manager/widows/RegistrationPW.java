/*
 * Shows a message popup with a confirm and a cancel button. The title is never displayed; it only
 * decides the confirm button's text and whether confirming calls the callback.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;

public class RegistrationPW extends PopupWindow {

    public interface CallBack {
        void back();
    }

    /**
     * title must be non-null because equals is called on it; callBack may be null.
     */
    public RegistrationPW(Activity context, View parentView, String title, String msg, CallBack callBack) {
        View root = View.inflate(context, R.layout.pws_text_view, null);
        root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);// 设置允许在外点击消失
        setOutsideTouchable(true);//外面触摸是否消失
        setContentView(root);
        showAtLocation(parentView, Gravity.RIGHT, 0, 0);// 设置layout在PopupWindow中显示的位置
        update();//刷新由于位置

        TextView textView = ViewHolder.get(root, R.id.dialog_msg);
        textView.setText(msg);
        TextView sure = ViewHolder.get(root, R.id.sure);
        // Any other title keeps the button text defined in the layout.
        if(title.equals("入驻微店购物")) {
            sure.setText("入驻");
        } else if (title.equals("入驻易城市")) {
            sure.setText("入驻");
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only these two titles trigger the callback; for any other title, confirming just
                // closes the popup.
                if(title.equals("入驻微店购物")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("入驻易城市")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                }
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


}
