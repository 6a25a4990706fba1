/*
 * Maps each JSON object to a ShopType through initFromJson, with no nested objects read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ShopType;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopTypeResponse extends ListResponseBase<ShopType> {

	@Override
	public ShopType parserArrayItem(JSONObject jsonObject) throws JSONException {
		ShopType shopType = new ShopType();
		shopType.initFromJson(jsonObject);
		return shopType;
	}

}
