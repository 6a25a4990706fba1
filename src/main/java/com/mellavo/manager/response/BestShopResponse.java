/*
 * Builds one BestShop from a JSON object and attaches two nested models: a ShopInfo from "shop"
 * and a TemplateType from "template". parseJsonObject is empty.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.BestShop;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.TemplateType;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最优店铺解析类
 *
 */
public class BestShopResponse extends ApiTResponseBase<BestShop> {

    @Override
    public BestShop parserArrayItem(JSONObject json) throws JSONException {
        BestShop item = new BestShop();
        item.initFromJson(json);

        // getJSONObject throws JSONException for a missing or non-object key. "shop" is read
        // first, so its absence stops parsing before "template" is reached.
        JSONObject shopJson = json.getJSONObject("shop");
        item.shopInfo = new ShopInfo();
        item.shopInfo.initFromJson(shopJson);

        JSONObject moduleJson = json.getJSONObject("template");
        item.template = new TemplateType();
        item.template.initFromJson(moduleJson);

        return item;
    }

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }
}
