/*
 * Parses one JSON object into a ProductItem, keeps it in the private item field and hands the same
 * instance to UpdateProductManager.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.UpdateProductManager;
import com.mellavo.manager.model.ProductItem;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProductResponse extends ApiResponseBase {

	private ProductItem item;
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		item = new ProductItem();
		item.initFromJson(json);
		UpdateProductManager.setProductItem(item);
	}

	

}
