/*
 * Holds a shop's own product category, with its id, name, owning shop and city, filled key by key
 * from server JSON by initFromJson after the base class parse.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：ProductType
 * 类描述：产品分类
 */
public class ProductType extends BaseItem {

    private static final long serialVersionUID = 3857247635279308411L;
    public String name = "";// 分类名称
    public long shopId = 0;// 商家ID
    public long cityId = 0;// 分类所属城市id
    public ProductType() {
    }

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        name = ParseUtils.getJsonString(json, "name");
        shopId = ParseUtils.getJsonLong(json, "shopId");
        cityId = ParseUtils.getJsonLong(json, "cityId");
    }

}
