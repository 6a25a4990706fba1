package com.mellavo.manager.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示. A call from a background thread is posted to the main thread. The optional int is
 * the caller's kind of message (2 success, 3 warning) or Toast.LENGTH_LONG: LENGTH_LONG shows the
 * long toast, every other value the short one.
 */
public class SCToastUtil {

    private static Handler mainHandler;

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final String msg, int type) {
        if (context == null || msg == null) {
            return;
        }
        final int duration = type == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            synchronized (SCToastUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
