/*
 * Turns a push-message JSON object into an Intent for the activity class named in its "Activity"
 * field, copies orderId, productId and groupId as long extras, and sets per-shop team-order flags
 * in preferences.
 */
package com.mellavo.manager.utils;

import android.content.Context;
import android.content.Intent;

import com.mellavo.manager.application.WDApplication;

import java.util.Iterator;

import org.json.JSONObject;

public class NotifivationIntentUtils {

    public static Intent getIntent(Context context, JSONObject jsonObject) throws Exception {
        String Activity = jsonObject.optString("Activity");
        long shopId = jsonObject.optLong("shopId");
        // Class.forName throws for an unknown class name and Long.valueOf throws for a non-numeric
        // id; both propagate to the caller, as does a null jsonObject.
        Intent intent = new Intent(context.getApplicationContext(), Class.forName(Activity));
        // Targets whose class name contains FreeGoodsActivity also get isSuccess=1.
        if(Activity.contains("FreeGoodsActivity")){
            intent.putExtra("isSuccess",1);
        }
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {// 遍历JSONObject
            String key = it.next().toString();
            String value = jsonObject.optString(key);
            if(key.equals("orderId")){
                intent.putExtra("orderId", Long.valueOf(value));
                if(Activity.contains("OrderDetailsActivity")){
                    intent.putExtra("orderTag", 1);
                }else if(Activity.contains("TeamOrderDetailActivity")){
                    // For team-order targets, the per-shop flag, keyed like newTeamOrder42 for
                    // shop 42, is set to 1 and a broadcast goes out under the same action name.
                    PreferenceUtil.saveIntValue(context,"newTeamOrder" + shopId,1);
                    WDApplication.wdApplication.sendBroadcast(new Intent("newTeamOrder" + shopId));
                }
            }

            if(key.equals("productId")){
                intent.putExtra("productId", Long.valueOf(value));
            }

            if(key.equals("groupId")){
                intent.putExtra("groupId", Long.valueOf(value));
                // groupId sets the same per-shop flag but sends no broadcast.
                PreferenceUtil.saveIntValue(context,"newTeamOrder" + shopId,1);
            }

        }


        return intent;
    }
}
