/*
 * Parses each TemplateRecord through initFromJson, then replaces its template with a new Template
 * filled from the nested template JSON object.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.Template;
import com.mellavo.manager.model.TemplateRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTemplateRecordResponse extends ListResponseBase<TemplateRecord> {

	@Override
	public TemplateRecord parserArrayItem(JSONObject json)
			throws JSONException {

		TemplateRecord item = new TemplateRecord();
		item.initFromJson(json);
		// The template is rebuilt after initFromJson, so whatever initFromJson stored there is
		// replaced. id is set through a Template cast and the other seven fields directly, and
		// each key must exist or JSONException is thrown.
		item.template = new Template();
		JSONObject temp = json.getJSONObject("template");
		((Template) item.template).id = temp.getInt("id");
		item.template.name = temp.getString("name");
		item.template.image = temp.getString("image");
		item.template.bigImage = temp.getString("bigImage");
		item.template.url = temp.getString("url");
		item.template.enable = temp.getInt("enable");
		item.template.isFree = temp.getInt("isFree");
		item.template.isSystem = temp.getInt("isSystem");
		return item;
	}

}
