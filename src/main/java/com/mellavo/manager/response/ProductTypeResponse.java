/*
 * Maps each JSON object to a ProductType filled by its own initFromJson; this class reads no extra
 * or nested fields.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ProductType;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTypeResponse extends ListResponseBase<ProductType> {

	@Override
	public ProductType parserArrayItem(JSONObject jsonObject) throws JSONException {
		ProductType productType = new ProductType();
		productType.initFromJson(jsonObject);
		return productType;
	}

}
