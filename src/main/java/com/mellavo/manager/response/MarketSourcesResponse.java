/*
 * Builds a MarketSourcesItem from its own fields and sets shopInfo from the nested "shop" object.
 * getJSONObject runs before shopInfo is assigned, so a missing "shop" throws JSONException instead
 * of leaving an empty ShopInfo.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.MarketSourcesItem;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSourcesResponse extends ListResponseBase<MarketSourcesItem> {
	@Override
	public MarketSourcesItem parserArrayItem(JSONObject arrayItem)throws JSONException {
		MarketSourcesItem item = new MarketSourcesItem();
		item.initFromJson(arrayItem);
		JSONObject shopJson = arrayItem.getJSONObject("shop");
		item.shopInfo = new ShopInfo();
		item.shopInfo.initFromJson(shopJson);
		return item;
	}
}
