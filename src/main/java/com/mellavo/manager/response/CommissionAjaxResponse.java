/*
 * Builds one CommissionAjax from a JSON object by creating a blank instance and letting its
 * initFromJson copy the fields, with any JSONException from that call passed up to the caller.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CommissionAjax;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionAjaxResponse extends ListResponseBase<CommissionAjax> {
	@Override
	public CommissionAjax parserArrayItem(JSONObject arrayItem)
			throws JSONException {
		CommissionAjax item = new CommissionAjax();
		item.initFromJson(arrayItem);
		return item;
	}
}
