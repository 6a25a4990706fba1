/*
 * Maps one goods record with team settings from JSON into public fields. These cover shop, city
 * and category ids, text and images, three prices, review state and times, team and rebate
 * settings, stock and sales counts, and due hours. initFromJson reads each field from its own key
 * in one pass after the superclass call.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamGoods extends BaseItem {
    private static final long serialVersionUID = 4198135344140296002L;

    public long shopId;

    public long cityId;

    public long categoryId;

    public String name;

    public String image;

    /**
     * Kept as one raw string; any list inside it is not split here.
     */
    public String pics;

    public String description;

    /**
     * personPrice, teamPrice and marketPrice are doubles, so arithmetic on amounts carries binary
     * floating-point rounding.
     */
    public double personPrice;

    public double teamPrice;

    public double marketPrice;

    public String createTime;

    public int status;

    public String checkTime;

    public String remark;

    public int isDelete;

    public int rebateTeam;

    public int fixedTeam;

    /**
     * The 0 defaults on teamSum, teamDueHour and rebateDueHour matter only before parsing, since
     * initFromJson assigns all three.
     */
    public int teamSum = 0;

    public int salesNum;

    public int stockNum;

    public int isOpen;

    public int recommend;

    public int teamDueHour = 0;

    public int rebateDueHour = 0;

    /**
     * Kept as the raw string from the "specs" key; nothing here turns it into Specification
     * objects.
     */
    public String specs;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        // Read after the superclass call, so the value of the "id" key replaces any id set there.
        id = ParseUtils.getJsonLong(jsonObject, "id");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        cityId = ParseUtils.getJsonLong(jsonObject, "cityId");
        categoryId = ParseUtils.getJsonLong(jsonObject, "categoryId");
        name = ParseUtils.getJsonString(jsonObject, "name");
        image = ParseUtils.getJsonString(jsonObject, "image");
        pics = ParseUtils.getJsonString(jsonObject, "pics");
        description = ParseUtils.getJsonString(jsonObject, "description");
        personPrice = ParseUtils.getJsonDouble(jsonObject, "personPrice");
        teamPrice = ParseUtils.getJsonDouble(jsonObject, "teamPrice");
        marketPrice = ParseUtils.getJsonDouble(jsonObject, "marketPrice");
        createTime = ParseUtils.getJsonString(jsonObject, "createTime");
        status = ParseUtils.getJsonInt(jsonObject, "status");
        checkTime = ParseUtils.getJsonString(jsonObject, "checkTime");
        remark = ParseUtils.getJsonString(jsonObject, "remark");
        isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
        rebateTeam = ParseUtils.getJsonInt(jsonObject, "rebateTeam");
        fixedTeam = ParseUtils.getJsonInt(jsonObject, "fixedTeam");
        teamSum = ParseUtils.getJsonInt(jsonObject, "teamSum");
        salesNum = ParseUtils.getJsonInt(jsonObject, "salesNum");
        stockNum = ParseUtils.getJsonInt(jsonObject, "stockNum");
        isOpen = ParseUtils.getJsonInt(jsonObject, "isOpen");
        recommend = ParseUtils.getJsonInt(jsonObject, "recommend");
        teamDueHour = ParseUtils.getJsonInt(jsonObject, "teamDueHour");
        rebateDueHour = ParseUtils.getJsonInt(jsonObject, "rebateDueHour");
        specs = ParseUtils.getJsonString(jsonObject, "specs");

    }
}
