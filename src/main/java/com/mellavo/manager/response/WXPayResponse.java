/*
 * Parses the data object of a payment response into a WXPay and keeps it in ApiTResponseBase's
 * result.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.WXPay;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayResponse extends ApiTResponseBase<WXPay> {

	/**
	 * Not called by ApiTResponseBase.parseJsonData, which goes through parserArrayItem.
	 */
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {

	}

	@Override
	public WXPay parserArrayItem(JSONObject json) throws JSONException {
		WXPay pay = new WXPay();
		pay.initFromJson(json);
		return pay;
	}

}
