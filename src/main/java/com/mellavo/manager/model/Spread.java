/*
 * Maps one shop's spread record from JSON: shop, date range, price, update state, content, circle
 * name and city. Every field is assigned from its key in initFromJson, so the declared defaults
 * hold only for instances that are never parsed.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Spread extends BaseItem {

    private static final long serialVersionUID = -2495728856998900229L;

    public long shopId;

    /**
     * The empty-string defaults for shopName, startDate and endDate are replaced by whatever the
     * lookups return once initFromJson runs.
     */
    public String shopName = "";
    public String startDate = "";
    public String endDate = "";
    public double price;
    public int isupdate;
    public String updateTime;
    public String content;
    public String circleName;
    public long cityId = 0;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        shopName = ParseUtils.getJsonString(jsonObject, "shopName");
        startDate = ParseUtils.getJsonString(jsonObject, "startDate");
        endDate = ParseUtils.getJsonString(jsonObject, "endDate");
        // price is a double, so sums or comparisons of amounts carry binary floating-point
        // rounding.
        price = ParseUtils.getJsonDouble(jsonObject, "price");
        isupdate = ParseUtils.getJsonInt(jsonObject, "isupdate");
        updateTime = ParseUtils.getJsonString(jsonObject, "updateTime");
        content = ParseUtils.getJsonString(jsonObject, "content");
        circleName = ParseUtils.getJsonString(jsonObject, "circleName");
        cityId = ParseUtils.getJsonLong(jsonObject, "cityId");
    }
}
