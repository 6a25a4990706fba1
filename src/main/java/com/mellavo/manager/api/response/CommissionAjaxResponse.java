/*
 * Maps each data array element to a CommissionAjax through initFromJson. ListResponseBase finds
 * the array and collects the results.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.CommissionAjax;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionAjaxResponse  extends ListResponseBase<CommissionAjax>{
	    
		@Override
		public CommissionAjax parserArrayItem(JSONObject dataItem) throws JSONException {
			CommissionAjax type = new CommissionAjax();
			type.initFromJson(dataItem);
			return type;
		}
}
