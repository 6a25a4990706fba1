/*
 * Builds each ProxyItem from its JSON and attaches a ShopInfo that carries only the nested shop's
 * name and image.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ProxyItem;
import com.mellavo.manager.model.ShopInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyProxyResponse  extends ListResponseBase<ProxyItem>{

	@Override
	public ProxyItem parserArrayItem(JSONObject dataItem) throws JSONException {
		ProxyItem type = new ProxyItem();
		type.initFromJson(dataItem);
		
		// A missing shop object, name or image throws JSONException and ends the whole list parse.
		JSONObject userObj = dataItem.getJSONObject("shop");
		type.shopInfo = new ShopInfo();
		type.shopInfo.name = userObj.getString("name");
		type.shopInfo.logoImage = userObj.getString("image");
		return type;
	}
}
