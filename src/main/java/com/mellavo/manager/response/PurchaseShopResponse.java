/*
 * Parses one JSON object into a PurchaseShop using only initFromJson; unlike the list parser for
 * the same type, joinShop and joinUser are not filled here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.PurchaseShop;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseShopResponse extends ApiTResponseBase<PurchaseShop>{

	@Override
	public PurchaseShop parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		PurchaseShop purchaseShop = new PurchaseShop();
		purchaseShop.initFromJson(jsonObject);
		return purchaseShop;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
