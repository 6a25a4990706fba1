/*
 * Supplies ListResponseBase with its per-item parser. Unlike ShopSpecListResponse, it adds no
 * specValueList handling beyond initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.Specification;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationListResponse extends ListResponseBase<Specification> {
	@Override
	public Specification parserArrayItem(JSONObject json)
			throws JSONException {
		Specification item = new Specification();
		item.initFromJson(json);
		return item;
	}
}
