// Stand-in for Getui's PushManager: there is no Getui push service here. initialize() only notes
// the call; once initialize() has been called and an intent service class is registered, the
// stand-in does what the SDK does after connecting: it starts that service with the client id
// (GTIntentService.ACTION_CLIENT_ID, extra "gt_clientid"), an id made once per install and kept
// in the shared preferences file "getui_standin". Nothing is sent over the network. What was
// initialized and registered belongs to one application instance (one app process); a new one
// (e.g. the next Robolectric test) starts afresh, as a restarted app does.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    private static PushManager instance;

    private boolean initialized;
    private Class<?> intentServiceClass;
    private Context app;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        initialize(context, null);
    }

    /** @param pushServiceClass the app's push service class; not started by this stand-in */
    public void initialize(Context context, Class<?> pushServiceClass) {
        sameProcess(context);
        boolean first = !initialized;
        initialized = true;
        if (first && intentServiceClass != null) {
            sendClientId(context);
        }
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        sameProcess(context);
        boolean changed = serviceClass != null && serviceClass != intentServiceClass;
        intentServiceClass = serviceClass;
        if (changed && initialized) {
            sendClientId(context);
        }
    }

    /** Forgets the state of an earlier application instance. */
    private void sameProcess(Context context) {
        Context a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (a != app) {
            app = a;
            initialized = false;
            intentServiceClass = null;
        }
    }

    private void sendClientId(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Intent intent = new Intent(app, intentServiceClass)
                .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        try {
            app.startService(intent);
        } catch (RuntimeException e) { // e.g. not allowed to start a service from the background
            Log.w("PushManager", "cannot start " + intentServiceClass.getName(), e);
        }
    }
}
