/*
 * Maps one JSON object to a new GoGoods for a list response, leaving the field reading to
 * GoGoods.initFromJson.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GoGoods;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GoGoodsListResponse extends ListResponseBase<GoGoods> {


    @Override
    public GoGoods parserArrayItem(JSONObject jsonObject) throws JSONException {
        GoGoods goGoods = new GoGoods();
        goGoods.initFromJson(jsonObject);
        return goGoods;
    }

}
