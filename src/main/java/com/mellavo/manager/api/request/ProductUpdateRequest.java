/*
 * Sends a product edit to shopService/updateProduct by reusing every field, parameter and the
 * CommonResponse type of ProductAddRequest, then adding the product's identifiers and image
 * reference.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.utils.ParamsHashMap;

public class ProductUpdateRequest extends ProductAddRequest {

	public int productId = 0;
	public String imageId = "";
	public String product_id;
	
	@Override
	public String getApiName() {
		return "shopService/updateProduct";
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// Parent parameters go in first; the three update keys follow them.
		super.buildCustomParams(params);
		params.putValue("id", productId);
		params.putValue("image", imageId);
		params.putValue("product_id", product_id);
	}
}
