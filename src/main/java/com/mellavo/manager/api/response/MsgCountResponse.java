/*
 * Parses one JSON object into a MsgCount and passes it to MsgCountManager; the private msgCount
 * field only keeps the latest parsed copy and is not exposed.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.MsgCountManager;
import com.mellavo.manager.model.MsgCount;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCountResponse extends ApiResponseBase {

	private MsgCount msgCount;

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		msgCount = new MsgCount();
		msgCount.initFromJson(json);
		MsgCountManager.setMsgCount(msgCount);

	}

}
