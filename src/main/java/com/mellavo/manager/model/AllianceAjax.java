/*
 * Holds one record with two dates, a group id, two shop ids, two counters and a money amount,
 * parsed from same-named JSON keys.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AllianceAjax extends BaseItem {
	private static final long serialVersionUID = -747606971828571002L;
    public String visitDate;
    public int unionSpreadGroupId;
    public long isSpreadShopId;
    public long forSpreadShopId;
    public int clickTimes;
    public String visitTime;
    public int overTimes;
    public double gainMoney;
    
    /**
     * unionSpreadGroupId, clickTimes and overTimes are read as ints, both shop ids as longs and
     * gainMoney as a double. visitDate and visitTime stay strings.
     */
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
    	super.initFromJson(jsonObject);
		id = ParseUtils.getJsonLong(jsonObject, "id");
    	visitDate = ParseUtils.getJsonString(jsonObject, "visitDate");
    	unionSpreadGroupId = ParseUtils.getJsonInt(jsonObject, "unionSpreadGroupId");
    	isSpreadShopId = ParseUtils.getJsonLong(jsonObject, "isSpreadShopId");
    	forSpreadShopId = ParseUtils.getJsonLong(jsonObject, "forSpreadShopId");
    	clickTimes = ParseUtils.getJsonInt(jsonObject, "clickTimes");
    	visitTime = ParseUtils.getJsonString(jsonObject, "visitTime");
    	overTimes = ParseUtils.getJsonInt(jsonObject, "overTimes");
    	gainMoney = ParseUtils.getJsonDouble(jsonObject, "gainMoney");
    }

}
