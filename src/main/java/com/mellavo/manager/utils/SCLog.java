/*
 * Forwards messages to android.util.Log at debug, info, warning and error level, either under TAG
 * or under a tag the caller passes in.
 */
package com.mellavo.manager.utils;

import android.util.Log;

/**
 * 日志工具类: thin wrappers over android.util.Log. The one-argument forms log under the tag
 * "MellaVoManager".
 */
public class SCLog {

    public static final String TAG = "MellaVoManager";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null", so a null argument is logged
        // as that word.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
