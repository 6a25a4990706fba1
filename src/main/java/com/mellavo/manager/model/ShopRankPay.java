/*
 * Holds the fee amounts for shop certification levels: the credible-shop fee, the
 * merchant-certification fee and the deposit. They come either from initFromJson, which reads the
 * three keys after the base parse, or from the three-argument constructor, which sets them
 * directly and doesn't set id.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：ShopRankPay
 * 类描述：店铺认证等级缴费实体对象
 */
public class ShopRankPay extends BaseItem {
    private static final long serialVersionUID = 6821794916917629422L;
    public double credibleShopValue; // 可信认证
    public double vipShopValue;// 商家认证
    public double vipShopPay;// 保证金

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        credibleShopValue = ParseUtils.getJsonDouble(json, "credibleShopValue");
        vipShopValue = ParseUtils.getJsonDouble(json, "vipShopValue");
        vipShopPay = ParseUtils.getJsonDouble(json, "vipShopPay");
    }

    public ShopRankPay() {
    }

    public ShopRankPay(double credibleShopValue, double vipShopValue, double vipShopPay) {
        super();
        this.credibleShopValue = credibleShopValue;
        this.vipShopValue = vipShopValue;
        this.vipShopPay = vipShopPay;
    }

}
