/*
 * Holds one commission-sharing link read from JSON, naming a joining shop and an owning shop.
 * initFromJson lets the base class parse first, then overwrites id and reads the spread id,
 * exclusiveAk, both shops' ids, names and images, joinTime, proportion and joinStatus. shopInfo
 * travels with the object but is never filled here.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分润铺模型
 */
public class CommissionSpread extends BaseItem{
    private static final long serialVersionUID = -2353580011225790829L;
    public int brokerageSpreadId;
    public int joinShopId;
    public String joinShopName,joinShopImage,joinTime;
    public int shopId;
    public String shopName,shopImage;
    /**
     * proportion is read as an int, so it holds whole numbers only.
     */
    public int proportion;
    public int joinStatus;
    public String exclusiveAk;
    /**
     * Not read by initFromJson; it stays null until a caller assigns it.
     */
    public ShopInfo shopInfo;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        brokerageSpreadId=ParseUtils.getJsonInt(jsonObject,"brokerageSpreadId");
        exclusiveAk = ParseUtils.getJsonString(jsonObject,"exclusiveAk");
        joinShopId=ParseUtils.getJsonInt(jsonObject,"joinShopId");
        joinShopName=ParseUtils.getJsonString(jsonObject,"joinShopName");
        joinShopImage=ParseUtils.getJsonString(jsonObject,"joinShopImage");
        joinTime = ParseUtils.getJsonString(jsonObject,"joinTime");
        shopId = ParseUtils.getJsonInt(jsonObject,"shopId");
        shopName=ParseUtils.getJsonString(jsonObject,"shopName");
        shopImage=ParseUtils.getJsonString(jsonObject,"shopImage");
        proportion = ParseUtils.getJsonInt(jsonObject,"proportion");
        joinStatus = ParseUtils.getJsonInt(jsonObject,"joinStatus");
    }
}
