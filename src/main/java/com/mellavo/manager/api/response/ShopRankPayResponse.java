/*
 * Parses one JSON object into a ShopRankPay and hands it to ShopRankPayManager. This response
 * object itself keeps no reference to the result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.ShopRankPayManager;
import com.mellavo.manager.model.ShopRankPay;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRankPayResponse extends ApiResponseBase {

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		ShopRankPay shopRankPay = new ShopRankPay();
		shopRankPay.initFromJson(json);
		ShopRankPayManager.setShopRankPay(shopRankPay);

	}

}
