/*
 * Shows a centred chooser of content kinds and reports the choice through the Back interface. Each
 * entry calls its matching Back method and then dismisses. The shop row is shown only when type is
 * 1, and its two entries report fixed codes through one method. A touch that reaches the root view
 * rather than a clickable entry closes the popup without any callback.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;

public class WeiTalkTypePW extends PopupWindow {

    /**
     * back must be non-null, since every entry calls it without a check.
     */
    public WeiTalkTypePW(final Activity context, View parent, int type, final Back back) {

        View view = View.inflate(context, R.layout.pws_wei_talk, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The isShowing check stops a second dismiss call for further events in the same
                // gesture. Returning false leaves the event unconsumed.
                if (isShowing()) {
                    dismiss();
                }
                return false;
            }
        });

        ViewHolder.get(view, R.id.content_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.textBack();
                dismiss();
            }
        });

        ViewHolder.get(view, R.id.content_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.imageBack();
                dismiss();
            }
        });

        ViewHolder.get(view, R.id.content_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.productBack();
                dismiss();
            }
        });

        // Any type other than 1 hides the shop row, which also leaves its two entries out of
        // reach.
        if (type == 1) {
            ViewHolder.get(view, R.id.shop_linear).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.get(view, R.id.shop_linear).setVisibility(View.GONE);
        }

        ViewHolder.get(view, R.id.wd_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two shop entries share one callback and are told apart by the argument: 4
                // here and 5 for the next entry.
                back.shopBack(4);
                dismiss();
            }
        });
        ViewHolder.get(view, R.id.pt_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back.shopBack(5);
                dismiss();
            }
        });
    }

    public interface Back {
        void textBack();

        void imageBack();

        void productBack();

        void shopBack(int type);
    }
}
