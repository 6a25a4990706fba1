/*
 * Builds a DrawCash from a JSON object and attaches a ProductItem parsed from its nested "product"
 * object. If "product" is missing or is not an object, getJSONObject throws JSONException and no
 * item is returned.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.DrawCash;
import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawCashResponse extends ListResponseBase<DrawCash> {
	@Override
	public DrawCash parserArrayItem(JSONObject arrayItem) throws JSONException {
		DrawCash item=new DrawCash();
		item.initFromJson(arrayItem);
		item.product = new ProductItem();
		JSONObject productObject = arrayItem.getJSONObject("product");
		item.product.initFromJson(productObject);
		
	
		return item;
	}
}
