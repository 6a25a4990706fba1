/*
 * Static helpers that read a key from an org.json JSONObject but fall back to a default when the
 * key is absent or holds JSON null: zero for numbers, false for booleans, an empty string for
 * strings, and null for arrays and objects. A key that is present but holds the wrong type still
 * reaches the getter, which throws JSONException.
 */
package com.mellavo.manager.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseUtils {

	public static Long getJsonLong(JSONObject json, String key) throws JSONException {
		// Both checks run because has alone is true for a key stored with an explicit JSON null.
		return (json.has(key) && !json.isNull(key)) ? json.getLong(key) : 0;
	}

	public static int getJsonInt(JSONObject json, String key) throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getInt(key) : 0;
	}

	public static double getJsonDouble(JSONObject json, String key) throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getDouble(key) : 0;
	}

	public static Boolean getJsonBoolean(JSONObject json, String key) throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getBoolean(key) : false;
	}

	public static String getJsonString(JSONObject json, String key) throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getString(key) : "";
	}

	public static JSONArray getJsonArray(JSONObject json, String key) throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getJSONArray(key) : null;
	}

	public static JSONObject getJsonObject(JSONObject json, String key) throws JSONException {
		return (json.has(key) && !json.isNull(key)) ? json.getJSONObject(key) : null;
	}

}
