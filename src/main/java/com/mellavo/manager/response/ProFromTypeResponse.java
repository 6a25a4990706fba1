/*
 * Builds a ProductItem for each JSON object and always attaches a Country, filled from the nested
 * "country" object only when that value is not null.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Country;
import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class  ProFromTypeResponse extends ListResponseBase<ProductItem>{
	@Override
	public ProductItem parserArrayItem(JSONObject jsonObject) throws JSONException {
		ProductItem productInfo = new ProductItem();
		productInfo.initFromJson(jsonObject);
		productInfo.country = new Country();
		// A JSON null reads back as JSONObject.NULL, whose text is "null", so the empty Country is
		// kept; a missing "country" key makes get throw JSONException.
		if (!jsonObject.get("country").toString().equals("null")) {
			JSONObject countryObject = jsonObject.getJSONObject("country");
			productInfo.country.initFromJson(countryObject);
		}
		return productInfo;
	}

}
