/*
 * Static helpers that read one typed value from an org.json JSONObject by key and return a fixed
 * default when the key is absent: 0, false, an empty string or null. Callers parsing server
 * replies therefore need not test each key first. Each method checks has(key) before calling the
 * typed getter. A present value that cannot be converted still makes that getter throw the
 * declared JSONException.
 */
package com.mellavo.manager.api.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject 解析工具类
 */
public final class ParseUtils {

    /**
     * This reader and getJsonInt also treat an explicit JSON null as absent and return 0; the
     * other readers check only has(key).
     */
    public static Long getJsonLong(final JSONObject json, final String key)
	    throws JSONException {
	return (json.has(key) && !json.isNull(key)) ? json.getLong(key) : 0L;
    }

    public static int getJsonInt(final JSONObject json, final String key)
	    throws JSONException {
	return (json.has(key) && !json.isNull(key)) ? json.getInt(key) : 0;
    }

    public static double getJsonDouble(final JSONObject json, final String key)
	    throws JSONException {
	return json.has(key) ? json.getDouble(key) : 0.0;
    }

    public static Boolean getJsonBoolean(final JSONObject json, final String key)
	    throws JSONException {
	return json.has(key) ? json.getBoolean(key) : false;
    }

    public static String getJsonString(final JSONObject json, final String key)
	    throws JSONException {

	return json.has(key) ? json.getString(key) : "";
    }

    public static JSONArray getJsonArray(final JSONObject json, final String key)
	    throws JSONException {
	return json.has(key) ? json.getJSONArray(key) : null;
    }

    public static JSONObject getJsonObject(final JSONObject json,
	    final String key) throws JSONException {
	return json.has(key) ? json.getJSONObject(key) : null;
    }

}
