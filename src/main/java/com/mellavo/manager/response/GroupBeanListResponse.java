/*
 * Produces a GroupBean from a JSON object by passing it to the initFromJson of a new instance,
 * propagating any JSONException.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GroupBean;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBeanListResponse extends ListResponseBase<GroupBean>{
	@Override
	public GroupBean parserArrayItem(JSONObject arrayItem) throws JSONException {
		GroupBean item=new GroupBean();
		item.initFromJson(arrayItem);
		return item;
	}
}
