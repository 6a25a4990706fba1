/*
 * Fills each MarketSourcesItem from its JSON and attaches a ShopInfo with the nested shop's name
 * and image.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.MarketSourcesItem;
import com.mellavo.manager.model.ShopInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSourcesAjaxResponse  extends ListResponseBase<MarketSourcesItem>{

	@Override
	public MarketSourcesItem parserArrayItem(JSONObject dataItem)
			throws JSONException {
		MarketSourcesItem type = new MarketSourcesItem();
		type.initFromJson(dataItem);
		
		// getJSONObject and getString throw if shop, name or image is absent, which aborts the
		// list; the shop's image is stored as logoImage.
		JSONObject appObj = dataItem.getJSONObject("shop");
		type.shopInfo = new ShopInfo();
		type.shopInfo.name = appObj.getString("name");
		type.shopInfo.logoImage = appObj.getString("image");
		
		return type;
	}

}
