/*
 * Builds a CashDoll for each JSON object and attaches the shop it belongs to, parsed from the
 * nested "shop" object into a ShopInfo.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CashDoll;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCashDollResponse extends ListResponseBase<CashDoll>{

	@Override
	public CashDoll parserArrayItem(JSONObject jsonObject) throws JSONException {
		CashDoll cashDoll = new CashDoll();
		cashDoll.initFromJson(jsonObject);
		
		//解析商家信息
		JSONObject shopInfo = jsonObject.getJSONObject("shop");
		// The "shop" key is required: getJSONObject above throws JSONException if it is missing or
		// null.
		cashDoll.shopInfo = new ShopInfo();
		cashDoll.shopInfo.initFromJson(shopInfo);
		return cashDoll;
	}
	
	
}
