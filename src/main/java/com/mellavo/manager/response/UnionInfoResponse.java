/*
 * Builds each entry of a union list from one element of the data array, adding the join status,
 * the spreadUnionId value and the nested shop as a ShopInfo.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.UnionInfo;
import com.mellavo.manager.response.base.ListResponseBase;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfoResponse extends ListResponseBase<UnionInfo> {

	@Override
	public UnionInfo parserArrayItem(JSONObject json) throws JSONException {
		UnionInfo unionInfo = new UnionInfo();
		unionInfo.initFromJson(json);
		unionInfo.state = ParseUtils.getJsonInt(json, "joinStatus");
		unionInfo.unionSprId = ParseUtils.getJsonLong(json, "spreadUnionId");
		// getJSONObject throws JSONException when "shop" is absent, so one element without a shop
		// stops the whole list parse.
		JSONObject shop = json.getJSONObject("shop");
		unionInfo.shopInfo = new ShopInfo();
		unionInfo.shopInfo.initFromJson(shop);
		return unionInfo;
	}

}
