/*
 * Carries three integer counts read from JSON under the keys unActivedVulue, isActivedVulue and
 * isUsedVulue, after the parent parse; unlike most models here, it does not reread id.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券统计
 */
public class CashCardCount extends BaseItem {
	private static final long serialVersionUID = -4355176540968140534L;
	public int unActivedVulue;
	public int isActivedVulue;
	public int isUsedVulue;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		unActivedVulue = ParseUtils.getJsonInt(json, "unActivedVulue");
		isActivedVulue = ParseUtils.getJsonInt(json, "isActivedVulue");
		isUsedVulue = ParseUtils.getJsonInt(json, "isUsedVulue");
	}
}
