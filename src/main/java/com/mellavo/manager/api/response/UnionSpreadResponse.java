/*
 * Parses each UnionSpread through initFromJson, then attaches a new ShopInfo that carries only the
 * name and image of the nested shop object.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.UnionSpread;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionSpreadResponse extends ListResponseBase<UnionSpread> {

	@Override
	public UnionSpread parserArrayItem(JSONObject json) throws JSONException {
		UnionSpread item = new UnionSpread();
		item.initFromJson(json);
		JSONObject temp = json.getJSONObject("shop");
		item.shopInfo = new ShopInfo();
		item.shopInfo.name = temp.getString("name");
		// The JSON key image is stored in logoImage. A missing shop, name or image key throws
		// JSONException.
		item.shopInfo.logoImage = temp.getString("image");
		return item;
	}
}
