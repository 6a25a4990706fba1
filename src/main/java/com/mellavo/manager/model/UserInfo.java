/*
 * Carries a user's account data, built either from explicit values through the second constructor
 * or from a JSON object through initFromJson. The two paths fill different fields. initFromJson
 * sets name and both phones but leaves shopInfo as it was, the reverse of what the constructor
 * covers.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfo extends BaseItem {
    private static final long serialVersionUID = 140861346626981491L;

    /**
     * Strings start as "" so an instance made with the no-argument constructor holds no null
     * strings before it is filled.
     */
    public String name = "";
    public String userName = "";
    public String password = "";
    public String sessionId = "";
    public String registTime = "";
    public double money = 0;
    public String phone1 = "";
    public String phone2 = "";
    public ShopInfo shopInfo;

    public UserInfo() {
        super();
    }

    /**
     * Sets every field except name, phone1 and phone2, which keep their "" default. The implicit
     * super() still runs first.
     */
    public UserInfo(long pId, String pUserName, String pPassWord, String pSessionId,
                    String pRegistTime, double pMoney, ShopInfo pShopInfo) {
        this.id = pId;
        this.userName = pUserName;
        this.password = pPassWord;
        this.sessionId = pSessionId;
        this.registTime = pRegistTime;
        this.money = pMoney;
        this.shopInfo = pShopInfo;
    }

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // Base parsing runs first, and the id read next then overwrites any id it set.
        super.initFromJson(json);

        this.id = ParseUtils.getJsonLong(json, "id");
        this.name = ParseUtils.getJsonString(json, "name");
        this.userName = ParseUtils.getJsonString(json, "userName");
        this.password = ParseUtils.getJsonString(json, "password");
        this.sessionId = ParseUtils.getJsonString(json, "sessionId");
        this.registTime = ParseUtils.getJsonString(json, "registTime");
        this.money = ParseUtils.getJsonDouble(json, "money");
        this.phone1 = ParseUtils.getJsonString(json, "phone1");
        this.phone2 = ParseUtils.getJsonString(json, "phone2");
    }
}
