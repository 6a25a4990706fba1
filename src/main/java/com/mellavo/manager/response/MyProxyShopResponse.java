/*
 * Builds a ProxyShop from its own fields and parses the nested "joinShop" object into a ShopInfo
 * stored as joinShop. getJSONObject throws JSONException if "joinShop" is missing or is not an
 * object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ProxyShop;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProxyShopResponse extends ListResponseBase<ProxyShop>{
	@Override
	public ProxyShop parserArrayItem(JSONObject arrayItem) throws JSONException {
		ProxyShop proxyShop = new ProxyShop();
		proxyShop.initFromJson(arrayItem);
		
		JSONObject object = arrayItem.getJSONObject("joinShop");
		proxyShop.joinShop = new ShopInfo();
		proxyShop.joinShop.initFromJson(object);	
		
		return proxyShop;
	}
}
