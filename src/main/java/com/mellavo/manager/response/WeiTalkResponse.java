/*
 * Parses a single data object into a WeiTalk. It then expands the object's "content" field, a
 * string holding a JSON array, into a list of WeiTalkInfo entries.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.WeiTalk;
import com.mellavo.manager.model.WeiTalkInfo;
import com.mellavo.manager.response.base.ApiTResponseBase;
import com.mellavo.manager.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiTalkResponse extends ApiTResponseBase<WeiTalk> {

	/**
	 * Not called by ApiTResponseBase.parseJsonData, which routes through parserArrayItem.
	 */
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {

	}

	@Override
	public WeiTalk parserArrayItem(JSONObject json) throws JSONException {
		WeiTalk weiTalk = new WeiTalk();
		weiTalk.initFromJson(json);

		// weitalkinfo
		String jsonData = ParseUtils.getJsonString(json, "content");
		JSONArray contentJsons = new JSONArray(jsonData);
		// Replaced by a new list on every parse, and it stays empty for an empty array.
		weiTalk.weiTalkInfos = new ArrayList<WeiTalkInfo>();
		for (int i = 0; i < contentJsons.length(); i++) {
			WeiTalkInfo weiTalkInfo = new WeiTalkInfo();
			JSONObject weiTalkJson = contentJsons.getJSONObject(i);
			weiTalkInfo.initFromJson(weiTalkJson);
			weiTalk.weiTalkInfos.add(weiTalkInfo);
		}
		return weiTalk;
	}

}
