/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * TemplateType filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.TemplateType;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateTypeResponse extends ListResponseBase<TemplateType> {

	@Override
	public TemplateType parserArrayItem(JSONObject json)
			throws JSONException {
		TemplateType item = new TemplateType();
		item.initFromJson(json);
		return item;
	}

}
