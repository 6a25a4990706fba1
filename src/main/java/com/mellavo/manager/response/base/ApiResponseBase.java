/*
 * Root of the response parsers: parseJsonData takes the top-level response object and, when it has
 * a "data" object, passes that object to the subclass's parseJsonObject. Subclasses may override
 * parseJsonData to read the response differently.
 */
package com.mellavo.manager.response.base;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * api json object response
 * <p>
 * json data
 */
public abstract class ApiResponseBase {

    public void parseJsonData(JSONObject json)
            throws JSONException {
        JSONObject jsonData = ParseUtils.getJsonObject(json, "data");
        // When getJsonObject yields null, parseJsonObject is skipped and nothing is parsed.
        if (null != jsonData) {
            parseJsonObject(jsonData);
        }
    }

    public abstract void parseJsonObject(JSONObject json)
            throws JSONException;

}
