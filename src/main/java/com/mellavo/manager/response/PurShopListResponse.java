/*
 * Builds a PurchaseShop for each JSON object and fills two nested records from it: the joined shop
 * as a ShopInfo and the joined user as a UserInfo.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.PurchaseShop;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.UserInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class PurShopListResponse extends ListResponseBase<PurchaseShop>{

	@Override
	public PurchaseShop parserArrayItem(JSONObject jsonObject) throws JSONException {
		PurchaseShop purchaseShop = new PurchaseShop();
		purchaseShop.initFromJson(jsonObject);
		
		purchaseShop.joinShop = new ShopInfo();
		// Both nested keys are required: getJSONObject throws JSONException when "joinShop" or
		// "joinUser" is absent or holds null, which fails the item.
		JSONObject shopObject = jsonObject.getJSONObject("joinShop");
		purchaseShop.joinShop.initFromJson(shopObject);

		purchaseShop.joinUser = new UserInfo();
		JSONObject userObject = jsonObject.getJSONObject("joinUser");
		purchaseShop.joinUser.initFromJson(userObject);
		
		return purchaseShop;
	}

}
