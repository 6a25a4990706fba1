/*
 * Describes one product specification: its id and name are parsed from JSON, while specValueList
 * is never filled here and stays null until other code assigns it.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSpecBean extends BaseItem {

    private static final long serialVersionUID = 8101428608393291866L;


    public String name;//规格名称

    public List<SpecValeBean> specValueList;//规格值

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        name = ParseUtils.getJsonString(json, "name");
    }

}
