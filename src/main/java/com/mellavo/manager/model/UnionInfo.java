/*
 * Holds one merchant-union record parsed from JSON. initFromJson runs the base parse first, then
 * reads the id and six scalar fields by key through ParseUtils. shopInfo is not read here.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家联盟信息
 */
public class UnionInfo extends BaseItem {
    private static final long serialVersionUID = -2413542235350308514L;

    //商家Id
    public long shopId;

    //商家图标
    public String shopImage;

    //商家名字
    public String shopName;

    //转账费
    public double thousandTimesOfMoney;

    //联盟商ID
    public long unionSprId;

    //状态
    public int state;

    //商家信息
    public ShopInfo shopInfo;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // The base parse runs before the assignments below, so the id read next replaces any id
        // the base step set.
        super.initFromJson(json);

        this.id = ParseUtils.getJsonLong(json, "id");
        this.shopId = ParseUtils.getJsonLong(json, "shopId");
        this.shopName = ParseUtils.getJsonString(json, "shopName");
        this.shopImage = ParseUtils.getJsonString(json, "shopImage");
        this.thousandTimesOfMoney = ParseUtils.getJsonDouble(json, "thousandTimesOfMoney");
        this.state = ParseUtils.getJsonInt(json, "state");
        this.unionSprId = ParseUtils.getJsonLong(json, "unionSprId");
    }
}
