/*
 * Holds one shop's membership in a union spread, read from JSON. It has spreadUnionId, the joining
 * shop's id, name, image and joinTime, the owning shop's id, name and image, thousandTimesOfMoney
 * and joinStatus. Its shape matches CommissionSpread, but it carries a double thousandTimesOfMoney
 * where that class has the int proportion.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionSpread extends BaseItem {
    private static final long serialVersionUID = -6478577937134998876L;
    public int spreadUnionId;
    public int joinShopId;
    public String joinShopName;
    public String joinShopImage;
    public String joinTime;
    public int shopId;
    public String shopName,shopImage;
    public double thousandTimesOfMoney;
    public int joinStatus;
    /**
     * Not read by initFromJson; it stays null until a caller assigns it.
     */
    public ShopInfo shopInfo;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        spreadUnionId=ParseUtils.getJsonInt(jsonObject,"spreadUnionId");
        joinShopId=ParseUtils.getJsonInt(jsonObject,"joinShopId");
        joinShopName=ParseUtils.getJsonString(jsonObject,"joinShopName");
        joinShopImage=ParseUtils.getJsonString(jsonObject,"joinShopImage");
        joinTime=ParseUtils.getJsonString(jsonObject,"joinTime");
        shopId=ParseUtils.getJsonInt(jsonObject,"shopId");
        shopName=ParseUtils.getJsonString(jsonObject,"shopName");
        shopImage=ParseUtils.getJsonString(jsonObject,"shopImage");
        thousandTimesOfMoney=ParseUtils.getJsonDouble(jsonObject,"thousandTimesOfMoney");
        joinStatus = ParseUtils.getJsonInt(jsonObject,"joinStatus");
    }

}
