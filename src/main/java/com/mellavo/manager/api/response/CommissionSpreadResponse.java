/*
 * Fills each CommissionSpread from its JSON, then attaches a ShopInfo built from the nested shop
 * object.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.CommissionSpread;
import com.mellavo.manager.model.ShopInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionSpreadResponse  extends ListResponseBase<CommissionSpread>{

	@Override
	public CommissionSpread parserArrayItem(JSONObject dataItem)
			throws JSONException {
		CommissionSpread type = new CommissionSpread();
		type.initFromJson(dataItem);
		
		// getJSONObject and getString throw JSONException if shop, name or image is missing, and
		// that aborts the whole list parse.
		JSONObject userObj = dataItem.getJSONObject("shop");
		type.shopInfo = new ShopInfo();
		type.shopInfo.name = userObj.getString("name");
		// Only name and image are copied, and the shop's image field is stored as logoImage.
		type.shopInfo.logoImage = userObj.getString("image");
		return type;
	}
}
