package com.mellavo.manager.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The local service that Binding binds while the app runs, so that the process is kept until
 * Binding unbinds it after a log-out.
 */
public class LocalService extends Service {

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public LocalService getService() {
            return LocalService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
