/*
 * Holds one record from JSON: unionSpreadGroupId, isSpreadShopId and forSpreadShopId, the
 * visitDate and visitTime strings, the clickTimes and overTimes counters, and gainMoney as a
 * double. initFromJson parses the base fields first, then overwrites id.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionAjax extends BaseItem {

    private static final long serialVersionUID = -747606971828571002L;
    public String visitDate,visitTime;
    public int  unionSpreadGroupId,isSpreadShopId,forSpreadShopId,clickTimes,overTimes;
    /**
     * A double, so totals added up from many records carry floating-point rounding.
     */
    public double gainMoney;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        visitDate=ParseUtils.getJsonString(jsonObject,"visitDate");
        unionSpreadGroupId=ParseUtils.getJsonInt(jsonObject,"unionSpreadGroupId");
        isSpreadShopId=ParseUtils.getJsonInt(jsonObject,"isSpreadShopId");
        forSpreadShopId=ParseUtils.getJsonInt(jsonObject,"forSpreadShopId");
        clickTimes=ParseUtils.getJsonInt(jsonObject,"clickTimes");
        visitTime=ParseUtils.getJsonString(jsonObject,"visitTime");
        overTimes=ParseUtils.getJsonInt(jsonObject,"overTimes");
        gainMoney=ParseUtils.getJsonDouble(jsonObject,"gainMoney");
    }
}
