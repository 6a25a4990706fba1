// Stand-in for Umeng push's UmengNotificationClickHandler: the app's hook for a tapped
// notification with a custom action. No push service runs here, so it is only called by whoever
// calls PushAgent.getNotificationClickHandler() (e.g. a test).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
