/*
 * Maps one reject application, tied to an order through orderId, from JSON. It holds the goods
 * shown, reject type, applay and modify dates, three money amounts, status, reason, applay marks
 * and pictures, contact details and logistics details. initFromJson assigns every field from the
 * key with the same name, after the superclass call.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrderBack extends BaseItem {

    private static final long serialVersionUID = 787342043847591147L;

    /**
     * Links to an order only by its id; no order object is held here.
     */
    public long orderId;

    public String goodsName;

    public String goodsImage;

    public int rejectType;

    public String applayDate;

    public String modifyDate;

    /**
     * orderMoney, applayMoney and rejectMoney are separate doubles; nothing here keeps them
     * consistent with each other.
     */
    public double orderMoney;

    public double applayMoney;

    public double rejectMoney;

    public int status;

    public String reason;

    public String applayMarks;

    /**
     * applayPics and logisticsPics are single raw strings; any list of pictures inside them is not
     * split here.
     */
    public String applayPics;

    public long shopId;

    public String reName;

    public String reMobile;

    public String reAddress;

    public String logisticsNo;

    public String logisticsName;

    public String logisticsPics;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        // Read after the superclass call, so the value of the "id" key replaces any id set there.
        this.id = ParseUtils.getJsonLong(jsonObject, "id");
        this.orderId = ParseUtils.getJsonLong(jsonObject, "orderId");
        this.shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        this.goodsName = ParseUtils.getJsonString(jsonObject, "goodsName");
        this.goodsImage = ParseUtils.getJsonString(jsonObject, "goodsImage");
        this.rejectType = ParseUtils.getJsonInt(jsonObject, "rejectType");
        this.applayDate = ParseUtils.getJsonString(jsonObject, "applayDate");
        this.modifyDate = ParseUtils.getJsonString(jsonObject, "modifyDate");

        this.orderMoney = ParseUtils.getJsonDouble(jsonObject, "orderMoney");
        this.applayMoney = ParseUtils.getJsonDouble(jsonObject, "applayMoney");
        this.rejectMoney = ParseUtils.getJsonDouble(jsonObject, "rejectMoney");
        this.status = ParseUtils.getJsonInt(jsonObject, "status");
        this.reason = ParseUtils.getJsonString(jsonObject, "reason");
        this.applayMarks = ParseUtils.getJsonString(jsonObject, "applayMarks");
        this.applayPics = ParseUtils.getJsonString(jsonObject, "applayPics");
        this.reName = ParseUtils.getJsonString(jsonObject, "reName");
        this.reMobile = ParseUtils.getJsonString(jsonObject, "reMobile");
        this.reAddress = ParseUtils.getJsonString(jsonObject, "reAddress");
        this.logisticsNo = ParseUtils.getJsonString(jsonObject, "logisticsNo");
        this.logisticsName = ParseUtils.getJsonString(jsonObject, "logisticsName");
        this.logisticsPics = ParseUtils.getJsonString(jsonObject, "logisticsPics");
    }
}
