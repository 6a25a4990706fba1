/*
 * Produces one DataDetail for each JSON object passed in, relying wholly on
 * DataDetail.initFromJson for the field mapping and letting any JSONException propagate.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.DataDetail;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DataDetailResponse extends ListResponseBase<DataDetail> {	
	 @Override
	 public DataDetail  parserArrayItem(JSONObject arrayItem) throws JSONException {
		 DataDetail item=new  DataDetail();
		 item.initFromJson(arrayItem);
		return item;
	}
}
