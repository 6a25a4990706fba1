/*
 * Single-object response typed to GoGoods; parserArrayItem creates a fresh GoGoods for each JSON
 * object it is given and fills it through initFromJson.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GoGoods;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GoGoodsResponse extends ApiTResponseBase<GoGoods> {
    @Override
    public GoGoods parserArrayItem(JSONObject jsonObject) throws JSONException {
        GoGoods goGoods = new GoGoods();
        goGoods.initFromJson(jsonObject);
        return goGoods;
    }

    @Override
    public void parseJsonObject(JSONObject jsonObject) throws JSONException {

    }
}
