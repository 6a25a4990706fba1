/*
 * Reads the data object into a PayMoney and stores it through PayMoneyManager. The response keeps
 * no copy, so callers fetch the value from the manager.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.PayMoneyManager;
import com.mellavo.manager.model.PayMoney;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPayMoneyResponse extends ApiResponseBase{

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {
        PayMoney payMoney = new PayMoney();
        payMoney.initFromJson(json);
        PayMoneyManager.setPayMoney(payMoney);
    }
}
