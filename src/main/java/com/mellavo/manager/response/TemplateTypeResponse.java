/*
 * Maps each JSON object to a TemplateType through its own initFromJson, adding no nested or extra
 * fields, and returns it for the list base type.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TemplateType;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板类型
 *
 */
public class TemplateTypeResponse extends ListResponseBase<TemplateType>{

	@Override
	public TemplateType parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		TemplateType templateType = new TemplateType();
		templateType.initFromJson(jsonObject);
		
		return templateType;
	}

}
