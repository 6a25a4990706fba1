/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * ProductItem filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ProductItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListResponse extends ListResponseBase<ProductItem> {
	@Override
	public ProductItem parserArrayItem(JSONObject json) throws JSONException {
		ProductItem item = new ProductItem();
		item.initFromJson(json);
		return item;
	}
}
