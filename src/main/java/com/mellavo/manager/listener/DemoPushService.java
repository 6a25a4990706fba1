package com.mellavo.manager.listener;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * 个推自定义推送服务: the service class handed to PushManager.initialize, in which the Getui SDK runs
 * its push connection (declared in the manifest in its own :pushservice process). The messages
 * themselves reach the app through DemoIntentService. It binds to nobody and asks to be restarted
 * if the system stops it.
 */
public class DemoPushService extends Service {

    private static final String TAG = "DemoPushService";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "push service created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "push service destroyed");
        super.onDestroy();
    }
}
