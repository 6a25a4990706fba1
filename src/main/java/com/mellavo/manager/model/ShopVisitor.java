/*
 * Holds one row of a shop's visit and order statistics, read from JSON after the base class
 * fields, with id and shopId as ints.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopVisitor extends BaseItem {
    private static final long serialVersionUID = -7275911944192874680L;
    /*
    "orderCount": "string",
    "orderDate": "string",
    "orderMoneyCount": "string",
    "shopId": 0,
    "visitCount": "string",
    "visitDate": "string"
     */
    public String orderCount,orderDate,orderMoneyCount,visitCount,visitDate,visitMonth;
    public int    shopId;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        shopId=ParseUtils.getJsonInt(jsonObject,"shopId");
        visitDate=ParseUtils.getJsonString(jsonObject,"visitDate");
        visitMonth=ParseUtils.getJsonString(jsonObject,"visitMonth");
        visitCount = ParseUtils.getJsonString(jsonObject,"visitCount");
        orderDate=ParseUtils.getJsonString(jsonObject,"orderDate");
        orderCount = ParseUtils.getJsonString(jsonObject,"orderCount");
        orderMoneyCount = ParseUtils.getJsonString(jsonObject,"orderMoneyCount");

    }
}
