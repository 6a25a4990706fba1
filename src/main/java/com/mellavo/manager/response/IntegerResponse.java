/*
 * Reads the integer directly under the top-level "data" key with ParseUtils.getJsonInt, unlike the
 * count responses that look inside a nested "data" object. The parseJsonObject override is empty.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiIntegerResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegerResponse extends ApiIntegerResponse {
    @Override
    public int parseJsonInt(JSONObject jsonObj) throws JSONException {
        int data = ParseUtils.getJsonInt(jsonObj,"data");
        return data;
    }

    @Override
    public void parseJsonObject(JSONObject jsonObject) throws JSONException {

    }
}
