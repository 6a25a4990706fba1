/*
 * Builds a GoBatch from one JSON list item: first its own fields, then a nested GoGoods read from
 * the goods object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GoBatch;
import com.mellavo.manager.model.GoGoods;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBatchListResponse extends ListResponseBase<GoBatch> {

    @Override
    public GoBatch parserArrayItem(JSONObject jsonObject) throws JSONException {
        GoBatch goBatch = new GoBatch();
        goBatch.initFromJson(jsonObject);
        goBatch.goods = new GoGoods();
        // getJSONObject throws JSONException if goods is missing or not an object, so such an item
        // fails to parse.
        JSONObject goodsObj = jsonObject.getJSONObject("goods");
        goBatch.goods.initFromJson(goodsObj);
        return goBatch;
    }

}
