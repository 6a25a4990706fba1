/*
 * Builds one CbrlShop from a JSON object, then creates its shop field as a ShopInfo parsed from
 * the nested "shop" object. parseJsonObject does nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CbrlShop;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CbrlShopResponse extends ApiTResponseBase<CbrlShop>{
	
	@Override
	public CbrlShop parserArrayItem(JSONObject json) throws JSONException {
		CbrlShop cbrlShop = new CbrlShop();
		cbrlShop.initFromJson(json);
		
		cbrlShop.shop = new ShopInfo();
		// Throws JSONException if "shop" is absent or not an object.
		JSONObject shopJson = json.getJSONObject("shop");
		cbrlShop.shop.initFromJson(shopJson);
		
		return cbrlShop;
	}

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		
	}

}
