package com.mellavo.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具类. All values live in one private preferences file. A key that was never
 * saved reads as 0 (int, long) or "" (String), so flags such as doBindService and isLogined read 0
 * until something sets them.
 */
public class PreferenceUtil {

    public static final String PREFERENCE_NAME = "mellavo_manager";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * For ids held as long (IntegrityActivity): stored as an int, which is how readIntValue reads
     * them back.
     */
    public static void saveIntValue(Context context, String key, long value) {
        saveIntValue(context, key, (int) value);
    }

    public static int readIntValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    /**
     * A null value is stored as "".
     */
    public static void saveStringValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value == null ? "" : value).commit();
    }

    public static String readStringValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * defValue when the key was never saved.
     */
    public static String readStringValue(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * value may be any Number or a numeric String (callers pass boxed longs); anything else, or
     * null, is stored as 0.
     */
    public static void saveLongValue(Context context, String key, Object value) {
        long l = 0;
        if (value instanceof Number) {
            l = ((Number) value).longValue();
        } else if (value != null) {
            try {
                l = Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                l = 0;
            }
        }
        getPreferences(context).edit().putLong(key, l).commit();
    }

    public static Long readLongValue(Context context, String key) {
        return getPreferences(context).getLong(key, 0L);
    }
}
