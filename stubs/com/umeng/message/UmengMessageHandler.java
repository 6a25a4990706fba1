// Stand-in for Umeng push's UmengMessageHandler: the app's hook for a custom (silent) push
// message. No push service runs here, so it is only called by whoever calls
// PushAgent.getMessageHandler() (e.g. a test).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
