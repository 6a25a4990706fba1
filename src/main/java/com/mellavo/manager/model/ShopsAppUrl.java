/*
 * Carries a single url string and an id, parsed from JSON after the base class has read its own
 * fields.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopsAppUrl extends BaseItem {
    private static final long serialVersionUID = -748047346905063792L;
    /**
     * Stored as received; nothing here checks its format.
     */
    public String url;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        url=ParseUtils.getJsonString(jsonObject,"url");

    }
}
