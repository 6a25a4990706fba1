/*
 * Wraps a single total and its id from JSON, read after the base class has parsed its fields.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Total extends BaseItem {
    private static final long serialVersionUID = -1627890090269435535L;
    /*
    "id": 0,
    "total": "string"
     */
    public String    total;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        total=ParseUtils.getJsonString(jsonObject,"total");

    }
}
