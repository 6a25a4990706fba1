/*
 * Describes one settlement record and fills it from JSON. initFromJson runs the base parse, then
 * reads the id and ten further fields by key through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的结算记录
 *
 */
public class UserMoney extends BaseItem {

    private static final long serialVersionUID = 27068092458751472L;

    //结算ID
    public long acountId;

    // 结算时间
    public String dateTime;

    // 结算单号
    public int person;

    // 结算名字
    public String personName;

    //申请金额
    public double money;

    //状态
    public int succss;

    //商店名字
    public String shopName;

    //商店ID
    public long shopId;

    /**
     * The 0 default only holds until initFromJson, which assigns type from the "type" key every
     * time it runs.
     */
    public int type = 0;

    // 结算方式
    public String way;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // Running the base step first lets the id read below take precedence over anything it
        // sets.
        super.initFromJson(json);

        this.id = ParseUtils.getJsonLong(json, "id");
        this.shopId = ParseUtils.getJsonLong(json, "shopId");
        this.shopName = ParseUtils.getJsonString(json, "shopName");
        this.way = ParseUtils.getJsonString(json, "way");
        this.dateTime = ParseUtils.getJsonString(json, "dateTime");
        this.person = ParseUtils.getJsonInt(json, "person");
        this.personName = ParseUtils.getJsonString(json, "personName");
        this.money = ParseUtils.getJsonDouble(json, "money");
        this.succss = ParseUtils.getJsonInt(json, "succss");
        this.acountId = ParseUtils.getJsonLong(json, "acountId");

        this.type = ParseUtils.getJsonInt(json, "type");
    }
}
