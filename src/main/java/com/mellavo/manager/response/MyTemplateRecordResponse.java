/*
 * Turns a JSON object into a TemplateRecord and fills its template from the nested "template"
 * object. The object is fetched before template is assigned, so a missing key throws JSONException
 * and no partial record is returned.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Template;
import com.mellavo.manager.model.TemplateRecord;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTemplateRecordResponse extends ListResponseBase<TemplateRecord> {	
	 @Override
	 public TemplateRecord  parserArrayItem(JSONObject arrayItem) throws JSONException {
		TemplateRecord item=new TemplateRecord();
		item.initFromJson(arrayItem);
		
		JSONObject object = arrayItem.getJSONObject("template");
		item.template = new Template();
		item.template.initFromJson(object);
		
		return item;
	}
}
