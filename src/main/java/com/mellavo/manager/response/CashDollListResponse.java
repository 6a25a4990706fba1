/*
 * Parses each array element into a CashDoll and gives it a ShopInfo filled from the nested "shop"
 * object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CashDoll;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据商家查现金类
 */
public class CashDollListResponse extends ListResponseBase<CashDoll> {

    @Override
    public CashDoll parserArrayItem(JSONObject json) throws JSONException {
        CashDoll cashDoll = new CashDoll();
        cashDoll.initFromJson(json);

        cashDoll.shopInfo = new ShopInfo();
        // getJSONObject throws JSONException if "shop" is missing or not an object.
        JSONObject shopJson = json.getJSONObject("shop");
        cashDoll.shopInfo.initFromJson(shopJson);

        return cashDoll;
    }
}
