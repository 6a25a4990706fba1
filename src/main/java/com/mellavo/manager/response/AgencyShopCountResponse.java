/*
 * Reads a single count, myProxyShopCount, from the response's "data" object. parseJsonObject is
 * left empty, so all work happens in parseJsonInt.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiIntegerResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的台铺总数目(包含我拓展的)解析类
 *
 */
public class AgencyShopCountResponse extends ApiIntegerResponse {

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }

    @Override
    public int parseJsonInt(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException if "data" is absent or not an object.
        JSONObject jsonObject = json.getJSONObject("data");
        int number = ParseUtils.getJsonInt(jsonObject, "myProxyShopCount");
        return number;
    }
}
