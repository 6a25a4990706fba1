/*
 * Maps each element of the data array to a WeiTalk filled by its initFromJson and collects them in
 * ListResponseBase's result.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.WeiTalk;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiTalkListResponse extends ListResponseBase<WeiTalk> {

	@Override
	public WeiTalk parserArrayItem(JSONObject json) throws JSONException {
		WeiTalk weiTalk = new WeiTalk();
		weiTalk.initFromJson(json);
		return weiTalk;
	}

}
