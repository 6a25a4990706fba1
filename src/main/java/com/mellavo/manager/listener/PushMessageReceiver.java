/*
 * Receives push service callbacks: it saves the channel id on bind and turns each pass-through
 * JSON message into a system notification whose tap opens the screen named in its custom_content.
 * The static activityMap turns the class name sent in the "Activity" field into a case number.
 * onMessage uses that number to build the target intent, and then in two matching if-chains to
 * pick the notification tag, id and PendingIntent request code. A message for a shop other than
 * the one saved under "newShopId" instead gets one notification that leads to LoginActivity.
 */
package com.mellavo.manager.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.AgencyMarketActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.activity.MarketSourcesActivity;
import com.mellavo.manager.activity.MsgManagerActivity;
import com.mellavo.manager.activity.OrderDetailsActivity;
import com.mellavo.manager.activity.ProductActivity;
import com.mellavo.manager.activity.PurchaseManagerActivity;
import com.mellavo.manager.activity.TeamDetailsActivity;
import com.mellavo.manager.activity.TeamOrderDetailActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。 onBind用来处理startWork返回值；
 * onMessage:用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked:在通知被点击时回调；
 * onUnbind是stopWork接口的返回值回调；
 */
public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {
	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	/**
	 * Maps fully qualified activity class names, as sent in custom_content.Activity, to case
	 * numbers 0 to 7 for onMessage. A name not listed here makes get return null.
	 */
	private static Map<String, Integer> activityMap = new HashMap<String, Integer>();
	static {
		activityMap.put("com.mellavo.manager.activity.ProductActivity", 0);
		activityMap.put("com.mellavo.manager.activity.OrderDetailsActivity", 1);
		activityMap.put("com.mellavo.manager.activity.PurchaseManagerActivity", 2);
		activityMap.put("com.mellavo.manager.activity.MarketSourcesActivity", 3);
		activityMap.put("com.mellavo.manager.activity.AgencyMarketActivity", 4);
		activityMap.put("com.mellavo.manager.activity.MsgManagerActivity", 5);
		activityMap.put("com.mellavo.manager.activity.TeamOrderDetailActivity", 6);
		activityMap.put("com.mellavo.manager.activity.TeamDetailsActivity", 7);
	}

	/**
	 * 绑定请求的结果通过onBind返回，并保存channel id。
	 *
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		Log.d(TAG, errorCode + "");
		// Saved under "channelId" whatever errorCode is; errorCode is only logged.
		PreferenceUtil.saveStringValue(context, "channelId", channelId);
	}

	/**
	 * Returns "" when the key is absent or JSON null, so callers can compare with "" instead of
	 * checking for null. A null dataObject throws NullPointerException from has().
	 */
	private static String getJsonString(JSONObject dataObject, String key) throws JSONException {
		if (dataObject.has(key) && !dataObject.isNull(key)) {
			return dataObject.getString(key);
		} else {
			return "";
		}
	}

	/**
	 * Same absent-or-null rule, but returns 0. getLong also accepts numeric strings, and a
	 * non-numeric value throws JSONException.
	 */
	private static Long getJsonLong(JSONObject dataObject, String key) throws JSONException {
		if (dataObject.has(key) && !dataObject.isNull(key)) {
			return dataObject.getLong(key);
		} else {
			return 0l;
		}
	}

	/**
	 * Parses message as JSON holding title, description and a custom_content object with Activity,
	 * shopId, orderId, productId and groupId, then posts at most one notification. A JSONException
	 * or NullPointerException is printed and nothing is shown. One example is an Activity name
	 * missing from activityMap, whose null Integer fails when unboxed in the switch or the
	 * comparisons below.
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		Log.d(TAG, message);
		String activityString = "";
		long shopId;
		long orderId;
		long productId;
		long groupId;
		String description;
		String title;
		NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			JSONObject messageObject = new JSONObject(message);
			// optJSONObject gives null when custom_content is missing or not an object, and the
			// next getJsonString call then throws NullPointerException, which is caught below.
			JSONObject customContentObject = messageObject.optJSONObject("custom_content");
			activityString = getJsonString(customContentObject, "Activity");
			shopId = getJsonLong(customContentObject, "shopId");
			orderId = getJsonLong(customContentObject, "orderId");
			productId = getJsonLong(customContentObject, "productId");
			groupId = getJsonLong(customContentObject, "groupId");
			description = getJsonString(messageObject, "description");
			title = getJsonString(messageObject, "title");

			// Shared by both branches below; they differ only in content intent, tag and id.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setContentTitle(title).setContentText(description).setTicker("您有未读消息")
					.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(true)// Notification
																														// 被点击后自动删除
					.setOngoing(false).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.ic_launcher);
			// A shopId that differs from the saved "newShopId" (a missing shopId reads as 0) goes
			// to LoginActivity under the fixed id -1, so each such message replaces the previous
			// one.
			if (shopId != PreferenceUtil.readLongValue(context, "newShopId").longValue()) {
				Intent intent = new Intent(context, LoginActivity.class);
				notifyMgr.cancel(-1);
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(pendingIntent);
				notifyMgr.notify(-1, mBuilder.build());
			} else if (!activityString.equals("")) {
				// Reached only for the current shop with a non-empty Activity; a current-shop
				// message without Activity posts nothing.
				Intent intent = null;
				// 将返回的activityString转换为对应的intent
				switch (activityMap.get(activityString)) {
					case 0:
						intent = new Intent(context, ProductActivity.class);
						// Put as a long extra, so the receiving screen has to read it as a long.
						intent.putExtra("productId", productId);
						break;
					case 1:
						intent = new Intent(context, OrderDetailsActivity.class);
						intent.putExtra("orderId", orderId);
						intent.putExtra("orderTag", 1);
						break;
					case 2:
						intent = new Intent(context, PurchaseManagerActivity.class);
						break;
					case 3:
						intent = new Intent(context, MarketSourcesActivity.class);
						break;
					case 4:
						intent = new Intent(context, AgencyMarketActivity.class);
						break;
					case 5:
						intent = new Intent(context, MsgManagerActivity.class);
						break;
					case 6:
						// The key and the broadcast action embed shopId; for example, shopId 42
						// gives "newTeamOrder42". The broadcast goes through the application
						// object to receivers registered for that action.
						PreferenceUtil.saveIntValue(context, "newTeamOrder" + shopId, 1);
						WDApplication.wdApplication.sendBroadcast(new Intent("newTeamOrder" + shopId));
						intent = new Intent(context, TeamOrderDetailActivity.class);
						intent.putExtra("orderId", orderId);
						break;
					case 7:
						// Sets the same per-shop flag as case 6 but sends no broadcast.
						PreferenceUtil.saveIntValue(context, "newTeamOrder" + shopId, 1);
						intent = new Intent(context, TeamDetailsActivity.class);
						intent.putExtra("groupId", groupId);
						break;
					default:
						break;
				}
				// Two-entry back stack: HomeActivity is started by makeRestartActivityTask (new
				// task, existing task cleared) with the target screen on top, so leaving the
				// target returns to HomeActivity.
				Intent[] intents = new Intent[]{
						Intent.makeRestartActivityTask(new ComponentName(context, HomeActivity.class)), intent};
				PendingIntent pendingIntent;
				// Cases with an entity id use the activity name as tag and the id, cast to int so
				// only its low 32 bits remain, as both notification id and request code. Messages
				// about different products, orders or groups therefore show separately, while a
				// repeat for the same one replaces it. Distinct request codes also stop
				// FLAG_UPDATE_CURRENT from overwriting another entry's extras. For example,
				// productId 15 gives tag "com.mellavo.manager.activity.ProductActivity", id 15 and
				// request code 15.
				if (activityMap.get(activityString) == 0) {
					notifyMgr.cancel(activityString, (int) productId);
					pendingIntent = PendingIntent.getActivities(context, (int) productId, intents,
							PendingIntent.FLAG_UPDATE_CURRENT);
				} else if (activityMap.get(activityString) == 1 || activityMap.get(activityString) == 6) {
					notifyMgr.cancel(activityString, (int) orderId);
					pendingIntent = PendingIntent.getActivities(context, (int) orderId, intents,
							PendingIntent.FLAG_UPDATE_CURRENT);
				} else if (activityMap.get(activityString) == 7) {
					notifyMgr.cancel(activityString, (int) groupId);
					pendingIntent = PendingIntent.getActivities(context, (int) groupId, intents,
							PendingIntent.FLAG_UPDATE_CURRENT);
				} else {
					// Cases 2 to 5 carry no id. The untagged notification id is the case number
					// itself and the request code is 0, giving one notification per screen type.
					notifyMgr.cancel(activityMap.get(activityString));
					pendingIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				mBuilder.setContentIntent(pendingIntent);
				// Must mirror the cancel chain above, so that notify reuses the tag and id that
				// were just cancelled.
				if (activityMap.get(activityString) == 0) {
					notifyMgr.notify(activityString, (int) productId, mBuilder.build());
				} else if (activityMap.get(activityString) == 1 || activityMap.get(activityString) == 6) {
					notifyMgr.notify(activityString, (int) orderId, mBuilder.build());
				} else if (activityMap.get(activityString) == 7) {
					notifyMgr.notify(activityString, (int) groupId, mBuilder.build());
				} else {
					notifyMgr.notify(activityMap.get(activityString), mBuilder.build());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing; notifications built in onMessage carry their own PendingIntent.
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
	}

	/**
	 * Only logs the title and custom content.
	 */
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String notifyString = "通知点击 message=\"" + title + "\"" + " customContent=" + customContentString;
		Log.d(TAG, notifyString);
	}

	/**
	 * This and the remaining tag and unbind callbacks are empty, so their results are ignored.
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

}
