/*
 * Parses one product object into a ProductItem through initFromJson alone, with no nested objects
 * read; the required parseJsonObject override does nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductResponse extends ApiTResponseBase<ProductItem>{

	@Override
	public ProductItem parserArrayItem(JSONObject jsonObject) throws JSONException {
		ProductItem productInfo = new ProductItem();
		productInfo.initFromJson(jsonObject);
		return productInfo;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}
}
