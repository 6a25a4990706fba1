/*
 * Maps each array element to a Collect and attaches a ShopInfo parsed from the element's "shop"
 * object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Collect;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏店铺
 *
 */
public class CollectShopListResponse extends ListResponseBase<Collect> {

    @Override
    public Collect parserArrayItem(JSONObject json) throws JSONException {
        Collect item = new Collect();
        item.initFromJson(json);
        item.shop = new ShopInfo();
        // getJSONObject throws JSONException if "shop" is absent or not an object.
        JSONObject shopJson = json.getJSONObject("shop");
        item.shop.initFromJson(shopJson);

        return item;
    }
}
