/*
 * Maps each JSON object to a SystemBank through its initFromJson; no nested fields are read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.SystemBank;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemBankResponse extends ListResponseBase<SystemBank> {

	@Override
	public SystemBank parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		SystemBank systemBank = new SystemBank();
		systemBank.initFromJson(jsonObject);
		return systemBank;
	}

}
