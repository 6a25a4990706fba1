/*
 * Returns the isLowerProxy integer from the response's "data" object. parseJsonObject is left
 * empty, so parseJsonInt yields the whole result.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiIntegerResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验是否为下级代理
 *
 */
public class CheckIsLowerResponse extends ApiIntegerResponse {
    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }

    @Override
    public int parseJsonInt(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException when "data" is missing or not an object.
        JSONObject object = json.getJSONObject("data");
        return ParseUtils.getJsonInt(object, "isLowerProxy");
    }
}
