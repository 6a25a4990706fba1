/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * UnionAjax filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.UnionAjax;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionAjaxResponse extends ListResponseBase<UnionAjax> {
	@Override
	public UnionAjax parserArrayItem(JSONObject json) throws JSONException {
		UnionAjax item = new UnionAjax();
		item.initFromJson(json);
		return item;
	}
}
