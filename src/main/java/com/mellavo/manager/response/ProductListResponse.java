/*
 * Builds a ProductItem for each JSON object through initFromJson; it never reads a country object,
 * and only gives each item an empty Country so the field is set.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Country;
import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListResponse extends ListResponseBase<ProductItem>{
	@Override
	public ProductItem parserArrayItem(JSONObject jsonObject) throws JSONException {
		ProductItem productItem = new ProductItem();
		productItem.initFromJson(jsonObject);
		productItem.country = new Country();
		return productItem;
	}

}
