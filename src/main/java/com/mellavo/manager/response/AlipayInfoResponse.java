/*
 * Extracts the payInfo string from the response's "data" object. parseJsonObject is empty, so
 * parseJsonString carries the whole result.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiStringResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付宝请求字段
 *
 */
public class AlipayInfoResponse extends ApiStringResponse {

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }

    @Override
    public String parseJsonString(JSONObject json) throws JSONException {
        // Throws JSONException if "data" is absent or not an object.
        JSONObject object = json.getJSONObject("data");
        return ParseUtils.getJsonString(object, "payInfo");
    }

}
