/*
 * Holds a shop's union offer from JSON: the shop's id, name and image, thousandTimes with its
 * money value, publishTime, times, totalMoney and overTimes. initFromJson parses the base fields
 * first, then overwrites id and reads each field by key.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfUnionInfo extends BaseItem {

    private static final long serialVersionUID = -6743216918240600777L;
    public int shopId;
    public String shopName;
    public String shopImage;
    public int thousandTimes;
    /**
     * Money values are doubles, so any sums built from them carry floating-point rounding.
     */
    public double thousandTimesOfMoney;
    public String publishTime;
    public int times;
    public double totalMoney;
    public int overTimes;
    /**
     * Neither shopInfo nor unionInfo is read by initFromJson; both stay null until a caller
     * assigns them.
     */
    public ShopInfo     shopInfo;
    public UnionInfo unionInfo;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        shopId=ParseUtils.getJsonInt(jsonObject,"shopId");
        shopName=ParseUtils.getJsonString(jsonObject,"shopName");
        shopImage=ParseUtils.getJsonString(jsonObject,"shopImage");
        thousandTimes=ParseUtils.getJsonInt(jsonObject,"thousandTimes");
        thousandTimesOfMoney=ParseUtils.getJsonDouble(jsonObject,"thousandTimesOfMoney");
        publishTime=ParseUtils.getJsonString(jsonObject,"publishTime");
        times=ParseUtils.getJsonInt(jsonObject,"times");
        totalMoney=ParseUtils.getJsonDouble(jsonObject,"totalMoney");
        overTimes=ParseUtils.getJsonInt(jsonObject,"overTimes");
    }
}
