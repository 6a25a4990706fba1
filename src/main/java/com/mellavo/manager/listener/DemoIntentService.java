/*
 * Handles push SDK callbacks: the client id is saved as "channelId", and each transmitted payload
 * is parsed as JSON and posted as a system notification. The payload's open_type picks the tap
 * action: 1 opens its url over a restarted HomeActivity; otherwise custom_content picks a target
 * screen through NotifivationIntentUtils, and with no custom_content a tap just launches
 * HomeActivity. Messages whose shopId differs from the saved "newShopId" are dropped without a
 * notification. The static nId counter gives each notification and its PendingIntent their own id.
 */
package com.mellavo.manager.listener;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.utils.NotifivationIntentUtils;
import com.mellavo.manager.utils.PreferenceUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DemoIntentService extends GTIntentService {

    /**
     * Static, so every received payload piles up here, one per line, for as long as the process
     * lives.
     */
    public static StringBuilder payloadData = new StringBuilder();
    private Notification.Builder mBuilder;
    /**
     * Used both as the notification id and as the PendingIntent request code, so each notification
     * keeps its own tap intent instead of replacing an earlier one.
     */
    public static int nId = 0;
    /**
     * Maps activity class names to channel display names; it is filled again on every message.
     */
    private Map<String, String> acMap = new HashMap<>();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        if (payload != null) {
            // Decodes the bytes with the platform default charset.
            String data = new String(payload);
            Log.d("GetuiSdkDemo", "receiver payload : " + data);
            payloadData.append(data);
            payloadData.append("\n");

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            acMap.put("com.mellavo.manager.activity.ProductActivity", "商品详情");
            acMap.put("com.mellavo.manager.activity.OrderDetailsActivity", "订单详情");
            acMap.put("com.mellavo.manager.activity.MarketSourcesActivity", "货源市场");
            acMap.put("com.mellavo.manager.activity.PurchaseManagerActivity", "代理管理");
            acMap.put("com.mellavo.manager.activity.AgencyMarketActivity", "代理市场");
            acMap.put("com.mellavo.manager.activity.TeamOrderDetailActivity", "拼团订单");
            acMap.put("com.mellavo.manager.activity.TeamDetailsActivity", "拼团详情");
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject custom_content = jsonObject.optJSONObject("custom_content");
                int open_type = jsonObject.optInt("open_type");
                // nId advances before the shop check below, so a dropped message still uses up an
                // id.
                nId++;
                String description = jsonObject.optString("description");
                String title = jsonObject.optString("title");
                //创建渠道
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel name comes from the nested custom_content.Activity.Activity
                    // class name; e.g. a value ending in OrderDetailsActivity gives the
                    // order-details label, and an unknown or missing name gives the generic
                    // unread-message label.
                    JSONObject activity = custom_content != null ? custom_content.optJSONObject("Activity") : null;
                    String toString = activity != null ? activity.optString("Activity") : "";
                    NotificationManager manager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel(PreferenceUtil.readStringValue(context, "channelId"), acMap.containsKey(toString) ? acMap.get(toString) : "您有未读消息", NotificationManager.IMPORTANCE_HIGH);
                    if (manager1 != null) {
                        manager1.createNotificationChannel(channel);
                    }
                    // On API 26 and above the builder must name a channel, and it uses the same
                    // stored client id as the channel created above.
                    mBuilder = new Notification.Builder(context, PreferenceUtil.readStringValue(context, "channelId"));
                } else {
                    mBuilder = new Notification.Builder(context);
                }
                //初始化图标
                mBuilder.setSmallIcon(R.drawable.ic_launcher)
                        .setTicker("您有未读消息")
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(description)
                        .setDefaults(Notification.DEFAULT_ALL);

                //根据开通类型跳转
                if (open_type == 1) {
                    //跳转web链接
                    Intent[] intents = new Intent[2];
                    // makeRestartActivityTask clears the task and puts HomeActivity at its root,
                    // so HomeActivity sits beneath the url view in the back stack.
                    intents[0] = Intent.makeRestartActivityTask(new ComponentName(context, HomeActivity.class));
                    intents[1] = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("url")));
                    // getActivities starts the intents in array order, with the last one on top.
                    PendingIntent view = PendingIntent.getActivities(context, nId, intents, PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentIntent(view);
                    manager.notify(nId, mBuilder.build());
                } else {
                    if (custom_content != null) {

                        long shopId = custom_content.optLong("shopId");         //判断消息 店铺ID
                        JSONObject acJson = custom_content.optJSONObject("Activity");   //根据参数 跳转不同页面
                        // optLong gives 0 when shopId is missing, so such a message passes only if
                        // the saved newShopId also reads as 0.
                        if (shopId != PreferenceUtil.readLongValue(context, "newShopId")) {
                            return;
                        }

                        boolean isAppRunning = false;

                        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);

                        //获取正在运行的任务，最多100个
                        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
                        for (ActivityManager.RunningTaskInfo info : list) {

                            //筛选出本APP
                            if (info.topActivity.getPackageName().equals("com.mellavo.manager") ||
                                    info.baseActivity.getPackageName()
                                            .equals("com.mellavo.manager")) {
                                isAppRunning = true;
                                break;
                            }
                        }

                        // When a task exists, only the target screen is started; otherwise
                        // HomeActivity is rebuilt beneath it so that Back leads home.
                        if (isAppRunning) {
                            Log.i("isAppRunning", "isAppRunning == true");
                            //若存在则 直接唤起
                            Intent intent = NotifivationIntentUtils.getIntent(context, acJson);
                            PendingIntent view = PendingIntent.getActivity(context, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.setContentIntent(view);
                        } else {
                            Log.i("isAppRunning", "isAppRunning == false");
                            //若不存则 先打开总页 再唤起新创建的activity
                            Intent[] intents = new Intent[2];
                            intents[0] = Intent.makeRestartActivityTask(new ComponentName(context, HomeActivity.class));
                            intents[1] = NotifivationIntentUtils.getIntent(context, acJson);
                            PendingIntent view = PendingIntent.getActivities(context, nId, intents, PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.setContentIntent(view);
                        }

                        manager.notify(nId, mBuilder.build());
                    } else {
                        //跳到首页
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setClass(context, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                        PendingIntent view = PendingIntent.getActivity(context, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(view);

                        manager.notify(nId, mBuilder.build());
                    }
                }
            } catch (Exception e) {
                // A parse or intent error is only printed, and no notification is posted for that
                // message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // onReceiveMessageData reads this value back as the notification channel id on API 26 and
        // above.
        PreferenceUtil.saveStringValue(context, "channelId", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

}
