/*
 * Base popup for an Activity that hides the soft keyboard when it is constructed and, on any
 * dismissal, restores the activity window to full opacity; backgroundAlpha sets that window's
 * alpha.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    private Activity mContext;

    protected BasePopupWindow(Activity context) {
        mContext = context;

        // PopupWindow keeps only one dismiss listener, so a subclass that sets its own replaces
        // this reset to alpha 1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

		/* 隐藏键盘 */
        InputMethodManager imm = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}
