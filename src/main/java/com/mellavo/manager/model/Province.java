/*
 * Holds a province's id and name, built either directly from both values or from server JSON.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：Province 类描述：省份
 */
public class Province extends BaseItem {

    private static final long serialVersionUID = -7030636131622608146L;
    public String name = "";// 省名称

    public Province() {
    }

    public Province(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        // The name is read from the "provincename" key, not from "name" as in the other models.
        name = ParseUtils.getJsonString(json, "provincename");
    }
}
