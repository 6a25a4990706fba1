/*
 * Builds one AgentShop from a JSON object and attaches a ShopInfo parsed from its "shop" entry.
 * parseJsonObject does nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.AgentShop;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的水牌店铺
 *
 */
public class AgentShopResponse extends ApiTResponseBase<AgentShop> {

    @Override
    public AgentShop parserArrayItem(JSONObject json) throws JSONException {
        AgentShop item = new AgentShop();
        item.initFromJson(json);

        item.shopInfo = new ShopInfo();
        // A missing or non-object "shop" makes getJSONObject throw JSONException after the
        // AgentShop itself has been filled.
        JSONObject shopJson = json.getJSONObject("shop");
        item.shopInfo.initFromJson(shopJson);
        return item;
    }

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }
}
