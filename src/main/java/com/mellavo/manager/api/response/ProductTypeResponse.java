/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * ProductType filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ProductType;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTypeResponse extends ListResponseBase<ProductType> {

	@Override
	public ProductType parserArrayItem(JSONObject json) throws JSONException {
		ProductType itme = new ProductType();
		itme.initFromJson(json);
		return itme;
	}

}
