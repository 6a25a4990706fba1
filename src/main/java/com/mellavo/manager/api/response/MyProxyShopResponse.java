/*
 * Builds each ProxyShop by hand from fixed JSON keys and attaches a ShopInfo that carries only the
 * name and phone of the nested joinShop object.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ProxyShop;
import com.mellavo.manager.model.ShopInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProxyShopResponse extends ListResponseBase<ProxyShop> {

	private ProxyShop item;
	private ShopInfo shopInfo;

	@Override
	public ProxyShop parserArrayItem(JSONObject json) throws JSONException {
		// item and shopInfo are fields, but every call assigns new objects to them, so items
		// returned earlier are not changed by later calls.
		item = new ProxyShop();
		item.shopId = json.getInt("shopId");
		item.joinShopId = json.getInt("joinShopId");
		item.proxyMarketId = json.getInt("proxyMarketId");
		item.createDate = json.getString("createDate");
		item.modifyDate = json.getString("modifyDate");
		item.isEnable = json.getInt("isEnable");
		shopInfo = new ShopInfo();
		// A missing key here or above makes the org.json getters throw JSONException, so this item
		// is never returned.
		JSONObject joinShop = json.getJSONObject("joinShop");
		shopInfo.name = joinShop.getString("name");
		shopInfo.phone = joinShop.getString("phone");
		item.joinShop = shopInfo;
		return item;
	}

}
