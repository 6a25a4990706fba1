/*
 * Parses an id and value pair from JSON, reading id after the superclass call so that the "id" key
 * decides it.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecValeBean extends BaseItem {

    private static final long serialVersionUID = -6406486158207396782L;

    public String value;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        value = ParseUtils.getJsonString(jsonObject, "value");
    }
}
