/*
 * Turns one JSON object into a CommissionInfo. Its top-level fields come from initFromJson, and
 * its shopInfo is filled from the nested "shop" object, which must be present because
 * getJSONObject otherwise throws JSONException.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CommissionInfo;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionResponse extends ListResponseBase<CommissionInfo> {
	@Override
	public CommissionInfo parserArrayItem(JSONObject arrayItem)throws JSONException {
		CommissionInfo info = new CommissionInfo();
		info.initFromJson(arrayItem);
		info.shopInfo = new ShopInfo();
		JSONObject shopObject = arrayItem.getJSONObject("shop");
		info.shopInfo.initFromJson(shopObject);
				
		return info;	
	}
}
