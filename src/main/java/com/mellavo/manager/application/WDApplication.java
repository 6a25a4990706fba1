package com.mellavo.manager.application;

import android.app.Activity;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application the manifest names: MellaVoManager's start-up plus the static members the screens
 * use (the running instance, input patterns, the image loader and the list of open screens).
 */
public class WDApplication extends MellaVoManager {

    public static WDApplication wdApplication;

    /** 价格：整数或最多两位小数 */
    public static final String PRICE_REG = "^(0|[1-9]\\d*)(\\.\\d{1,2})?$";
    /** 手机号：1开头的11位数字 */
    public static final String PHONE_NUMBER_REG = "^1\\d{10}$";
    public static final String EMAIL_REG = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    public static BitmapUtils bitmapUtils;

    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        wdApplication = this;
        bitmapUtils = new BitmapUtils(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭所有打开的界面 */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
