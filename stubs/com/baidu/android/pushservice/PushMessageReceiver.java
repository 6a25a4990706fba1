// Stand-in for Baidu push's PushMessageReceiver: an abstract BroadcastReceiver whose onReceive
// turns the push service's broadcast into one callback. There is no Baidu push service here, so
// only a broadcast sent by someone else (e.g. a test) arrives.
// Actions and extras (all optional; missing ints are 0, missing lists empty):
//   ACTION_MESSAGE "com.baidu.android.pushservice.action.MESSAGE"
//       -> onMessage(ctx, "message", "custom_content")
//   ACTION_NOTIFICATION_CLICK "com.baidu.android.pushservice.action.notification.CLICK"
//       -> onNotificationClicked(ctx, "title", "description", "custom_content")
//   ACTION_RECEIVE "com.baidu.android.pushservice.action.RECEIVE", by String extra "method":
//       "bind"                 -> onBind(ctx, int "error_code", "app_id", "user_id", "channel_id", "request_id")
//       "unbind"               -> onUnbind(ctx, int "error_code", "request_id")
//       "set_tags"             -> onSetTags(ctx, int "error_code", String list "success_tags", String list "fail_tags", "request_id")
//       "del_tags"             -> onDelTags(ctx, int "error_code", String list "success_tags", String list "fail_tags", "request_id")
//       "list_tags"            -> onListTags(ctx, int "error_code", String list "tags", "request_id")
//       "notification_arrived" -> onNotificationArrived(ctx, "title", "description", "custom_content")
// (String lists are putStringArrayListExtra.) Other actions and methods are ignored.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK =
            "com.baidu.android.pushservice.action.notification.CLICK";

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
                                String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags,
                                   List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags,
                                   List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
        } else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra("title"),
                    intent.getStringExtra("description"), intent.getStringExtra("custom_content"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra("method");
            int errorCode = intent.getIntExtra("error_code", 0);
            String requestId = intent.getStringExtra("request_id");
            if ("bind".equals(method)) {
                onBind(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
            } else if ("unbind".equals(method)) {
                onUnbind(context, errorCode, requestId);
            } else if ("set_tags".equals(method)) {
                onSetTags(context, errorCode, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
            } else if ("del_tags".equals(method)) {
                onDelTags(context, errorCode, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
            } else if ("list_tags".equals(method)) {
                onListTags(context, errorCode, list(intent, "tags"), requestId);
            } else if ("notification_arrived".equals(method)) {
                onNotificationArrived(context, intent.getStringExtra("title"),
                        intent.getStringExtra("description"), intent.getStringExtra("custom_content"));
            }
        }
    }

    private static List<String> list(Intent intent, String name) {
        ArrayList<String> list = intent.getStringArrayListExtra(name);
        return list != null ? list : new ArrayList<String>();
    }
}
