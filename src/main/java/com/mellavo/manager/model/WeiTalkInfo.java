/*
 * One typed entry of a post's content, holding an int type and a string value that initFromJson
 * reads by key after the base parse and the id.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiTalkInfo extends BaseItem{

	private static final long serialVersionUID = -7182729367939814009L;
	
	public int type;
	public String value;
	
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		
	    this.id = ParseUtils.getJsonLong(json, "id");
        this.type = ParseUtils.getJsonInt(json, "type");
        this.value = ParseUtils.getJsonString(json, "value");
		
	}
}
