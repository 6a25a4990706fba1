/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * ProductImage filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ProductImage;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadProductImageResponse extends ListResponseBase<ProductImage> {

	@Override
	public ProductImage parserArrayItem(JSONObject json)
			throws JSONException {
		ProductImage item = new ProductImage();
		item.initFromJson(json);
		return item;
	}

}
