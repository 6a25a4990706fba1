/*
 * Application subclass that sets up display helpers when the process starts and registers Umeng
 * push callbacks. Custom notification actions and custom push messages both appear as long toasts
 * of the message's custom field. When the system reports low memory, it empties the AndroidQuery
 * bitmap cache.
 */
package com.mellavo.manager.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.androidquery.callback.BitmapAjaxCallback;
import com.mellavo.manager.utils.DisplayUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class MellaVoManager extends Application{
	
	@Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so DisplayUtils has the
        // application context before any screen uses it.
        DisplayUtils.init(getApplicationContext());
        // Tapping a notification that carries a custom action shows its custom payload instead of
        // opening a screen.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
    		@Override
    		public void dealWithCustomAction(Context context, UMessage msg) {
    			Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    		}
        };
        // Both handlers are registered on the one PushAgent that getInstance returns for this
        // context.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
    		@Override
    		public void dealWithCustomMessage(final Context context, final UMessage msg) {
    			// show the custom message on the main thread
    			new Handler(getMainLooper()).post(new Runnable() {
    				@Override
    				public void run() {
    					 Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    				}
    			});
    		}
    		
        };
        mPushAgent.setMessageHandler(messageHandler);
    }
	
	@Override
	public void onLowMemory() {
	    super.onLowMemory();
	    // Bitmaps cached by the image loader are released so the system can reclaim their memory.
	    BitmapAjaxCallback.clearCache();
	}
}
