/*
 * Returns the "url" string found in the response's "data" object. parseJsonObject is left empty.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiStringResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWebResponse extends ApiStringResponse {
    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }

    @Override
    public String parseJsonString(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException if "data" is missing or not an object.
        JSONObject object = json.getJSONObject("data");
        return ParseUtils.getJsonString(object, "url");
    }
}
