/*
 * Converts one JSON object into a GroupUserBean, with initFromJson on a fresh instance doing all
 * key lookups and passing any JSONException up.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GroupUserBean;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupUserBeanListResponse extends ListResponseBase<GroupUserBean> {
	@Override
	public GroupUserBean parserArrayItem(JSONObject arrayItem) throws JSONException {
		GroupUserBean groupUserBean=new GroupUserBean();
		groupUserBean.initFromJson(arrayItem);
		return groupUserBean;
	}
}
