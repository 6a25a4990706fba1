/*
 * Handles Baidu Frontia push callbacks: a bind stores the returned channel id in preferences, and
 * a notification click turns its JSON custom content into navigation. On a click the receiver
 * saves the context, reads the session id, and parses otherId, Activity and shopId. If shopId
 * differs from the stored newShopId, the user is sent to login; otherwise the Activity class name
 * selects a goto method. Product and order targets fetch data through a DAO and start their screen
 * from the callback handler, while the other targets start at once. The three instance fields
 * carry state from the click handler into these methods.
 */
package com.mellavo.manager.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.response.OrderDetailResponse;
import com.mellavo.manager.response.ProductResponse;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    /**
     * Read from preferences on each click and passed to the product and order lookups, so it must
     * be set before either goto method runs.
     */
    private String sessionId = "";
    /**
     * Fully qualified class name from the pushed JSON. It selects the branch and is then resolved
     * with Class.forName to build the Intent.
     */
    private String activity = "";
    /**
     * Context of the latest click, kept so the private goto methods and their asynchronous
     * callbacks can start activities; each use goes through getApplicationContext().
     */
    private Context context;

    /**
     * 绑定请求的结果回调，保存返回的channel id。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值
     * @param appid     应用id
     * @param userId    应用user id
     * @param channelId 应用channel id
     * @param requestId 向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // errorCode is not checked, so the channelId passed in is saved under "channelId" on every
        // bind callback.
        PreferenceUtil.saveStringValue(context, "channelId", channelId);
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             上下文
     * @param message             推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);
        this.context = context;
        // Must happen before the dispatch below, because gotoProductActivity and gotoOrder read
        // sessionId when they build their requests.
        sessionId = PreferenceUtil.readStringValue(context, "sessionId");

        // 根据自定义内容中的Activity和otherId跳转到对应页面
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                // optLong gives 0 when otherId is missing or not numeric, and that 0 is then
                // passed on as the lookup id.
                long id = customJson.optLong("otherId");
                // optString never returns null here, so the equals calls below cannot throw. A
                // missing Activity key matches no branch, so after the shop check passes no screen
                // opens.
                activity = customJson.optString("Activity");
                long shopId = customJson.optLong("shopId");
                // 推送的店铺与当前登录店铺不一致时要求重新登录
                if (shopId != PreferenceUtil.readLongValue(context, "newShopId")) {
                    // Example: with pushed shopId 7 and newShopId 9, the toast shows and login
                    // opens; the Activity value is ignored. A missing shopId is read as 0 and
                    // compared the same way.
                    SCToastUtil.showToast(context, "亲，换店铺了？请重新登录查看。");
                    gotoLogin();
                } else {
                    // Example:
                    // {"otherId":42,"shopId":7,"Activity":"com.mellavo.manager.activity.OrderDetailsActivity"}
                    // with newShopId 7 reaches gotoOrder(42). Matching is by exact string, and
                    // only the product and order branches use the id.
                    if (activity.equals("com.mellavo.manager.activity.ProductActivity")) {
                        gotoProductActivity(id);
                    } else if (activity.equals("com.mellavo.manager.activity.OrderDetailsActivity")) {
                        gotoOrder(id);
                    } else if (activity.equals("com.mellavo.manager.activity.PurchaseManagerActivity")) {
                        gotoPurManager();
                    } else if (activity.equals("com.mellavo.manager.activity.MarketSourcesActivity")) {
                        gotoSources();
                    } else if (activity.equals("com.mellavo.manager.activity.AgencyMarketActivity")) {
                        gotoAgency();
                    } else if (activity.equals("com.mellavo.manager.activity.MsgManagerActivity")) {
                        gotoMSG();
                    }
                }
            } catch (JSONException e) {
                // Malformed custom content ends here with only a printed stack trace, and no
                // screen is opened.
                e.printStackTrace();
            }
        }
    }

    private void gotoLogin() {
        try {
            Intent mIntent = new Intent(context.getApplicationContext(), Class.forName("com.mellavo.manager.activity.LoginActivity"));
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from the application
            // context, because there is no calling activity task.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(mIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void gotoProductActivity(long id) {
        // Fetches the product asynchronously with the stored sessionId. The product screen opens
        // only when the handler receives what == 1; any other code falls out of the switch without
        // navigating.
        CollectionHelper.getInstance().getProductDao().getProduct(id, sessionId, new CallBackHandler(context.getApplicationContext()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ProductResponse response = (ProductResponse) msg.obj;
                        try {
                            // activity and context are read from the fields when the reply
                            // arrives, so they hold whatever the most recent click stored.
                            Intent mIntent = new Intent(MyPushMessageReceiver.this.context.getApplicationContext(), Class.forName(MyPushMessageReceiver.this.activity));
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The fetched product itself, response.result, travels as the
                            // productItem extra.
                            mIntent.putExtra("productItem", response.result);
                            MyPushMessageReceiver.this.context.getApplicationContext().startActivity(mIntent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void gotoOrder(long id) {
        // Requests the order detail with the stored sessionId and opens the order screen only
        // after the handler receives what == 1; otherwise nothing is launched.
        CollectionHelper.getInstance().getOrderDao().orderDetail(id, sessionId, new CallBackHandler(context.getApplicationContext()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        OrderDetailResponse response = (OrderDetailResponse) msg.obj;
                        try {
                            Intent mIntent = new Intent(MyPushMessageReceiver.this.context.getApplicationContext(), Class.forName(MyPushMessageReceiver.this.activity));
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // With "orderTag" 1 the detail screen reads the order by "orderId".
                            mIntent.putExtra("orderId", id);
                            mIntent.putExtra("orderTag", 1);
                            MyPushMessageReceiver.this.context.getApplicationContext().startActivity(mIntent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the class named by the pushed Activity value, with no extras and no server request. If
     * Class.forName fails, only a stack trace is printed.
     */
    private void gotoPurManager() {
        try {
            Intent mIntent = new Intent(context.getApplicationContext(), Class.forName(activity));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(mIntent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as gotoPurManager, reached from the MarketSourcesActivity branch.
     */
    private void gotoSources() {
        try {
            Intent mIntent = new Intent(context.getApplicationContext(), Class.forName(activity));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(mIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as gotoPurManager, reached from the MsgManagerActivity branch.
     */
    private void gotoMSG() {
        try {
            Intent mIntent = new Intent(context.getApplicationContext(), Class.forName(activity));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(mIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as gotoPurManager, reached from the AgencyMarketActivity branch.
     */
    private void gotoAgency() {
        try {
            Intent mIntent = new Intent(context.getApplicationContext(), Class.forName(activity));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(mIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 设置成功的tag
     * @param failTags   设置失败的tag
     * @param requestId  请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {

    }

    /**
     * delTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 成功删除的tag
     * @param failTags   删除失败的tag
     * @param requestId  请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      当前应用设置的所有tag。
     * @param requestId 请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    /**
     * 解绑定的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param requestId 请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

}
