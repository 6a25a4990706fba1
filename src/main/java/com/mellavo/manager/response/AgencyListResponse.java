/*
 * Turns each JSON array element into a ProxyItem, then builds its nested ShopInfo from the
 * element's "shop" object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ProxyItem;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理商城的店铺列表解析类
 *
 */
public class AgencyListResponse extends ListResponseBase<ProxyItem> {

    @Override
    public ProxyItem parserArrayItem(JSONObject json) throws JSONException {
        ProxyItem item = new ProxyItem();
        item.initFromJson(json);

        // getJSONObject throws JSONException when "shop" is missing or not an object, so such an
        // element aborts this item.
        JSONObject shopJson = json.getJSONObject("shop");
        item.shopInfo = new ShopInfo();
        item.shopInfo.initFromJson(shopJson);

        return item;
    }
}
