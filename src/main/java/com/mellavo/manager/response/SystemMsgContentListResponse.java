/*
 * Maps each JSON object to a SystemMsgContent filled by its own initFromJson; this class reads no
 * nested objects.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.SystemMsgContent;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgContentListResponse extends ListResponseBase<SystemMsgContent>{

	@Override
	public SystemMsgContent parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		SystemMsgContent systemMsgContent = new SystemMsgContent();
		systemMsgContent.initFromJson(jsonObject);
		return systemMsgContent;
	}

}
