/*
 * Parses one JSON object into a WXPay and hands it to WXPayManager. This response object itself
 * keeps no reference to the result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.WXPayManager;
import com.mellavo.manager.model.WXPay;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayResponse extends ApiResponseBase {

	@Override
    public void parseJsonObject(JSONObject json) throws JSONException {
		WXPay wXPay =new WXPay();
		wXPay.initFromJson(json);
		WXPayManager.setwXPay(wXPay);
		
	}

}
