/*
 * Shows a full-screen popup from the pws_dialog layout with the caller's message, and turns that
 * layout's two generic buttons into a save-or-discard choice. Each button first closes the popup
 * and then calls its own CallBack method. A null callBack is allowed; the buttons then only close
 * the popup.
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

/**
 * Centered save-or-discard question for unsaved shop settings. "保存" calls back() and "不保存"
 * calls cancel(); both close the popup first. An outside tap or BACK closes it with no callback,
 * so the user stays on the screen.
 */
public class ShopInfoPW extends PopupWindow {

    /**
     * back() means save and cancel() means discard. Neither is called when the popup is closed by
     * an outside tap or BACK, so the caller must handle that third outcome by doing nothing.
     */
    public interface CallBack {
        void back();

        void cancel();
    }

    /**
     * The message is shown as given. Parent only anchors the window, which is centred and covers
     * the whole screen.
     */
    public ShopInfoPW(Activity context, View parent, String message, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_dialog, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a background drawable, PopupWindow does not close on an outside tap or BACK.
        // Those are the ways the user keeps editing.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        TextView msg = ViewHolder.get(view, R.id.dialog_message);
        TextView sure = ViewHolder.get(view, R.id.sure);
        TextView cancle = ViewHolder.get(view, R.id.cancle);

        msg.setText(message);
        // The layout's sure and cancle buttons are shared with other dialogs, so their labels are
        // replaced here for this question.
        sure.setText("保存");
        cancle.setText("不保存");

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means a callback that finishes the activity or opens another
                // window does not leave this popup on top.
                dismiss();
                if (callBack != null) {
                    callBack.back();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.cancel();
                }
            }
        });
    }
}
