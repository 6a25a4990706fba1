/*
 * Returns the payMoney value as a double from the response's "data" object. parseJsonObject is
 * empty, so parseJsonDouble produces the result.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiDoubleResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验订单金额是否一致
 *
 */
public class CheckPayMoneyResponse extends ApiDoubleResponse {
    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }

    @Override
    public double parseJsonDouble(JSONObject json) throws JSONException {
        // Throws JSONException if "data" is absent or not an object.
        JSONObject object = json.getJSONObject("data");
        return ParseUtils.getJsonDouble(object, "payMoney");
    }
}
