/*
 * Links a buying shop to a supplier shop and that supplier's user account, with a flag choosing
 * full payment or payment after rebate, plus dates and an enable flag, all filled from JSON by
 * initFromJson. joinShop and joinUser are not parsed and stay null until set elsewhere.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：PurchaseShop
 * 类描述：采购商家实体对象
 */
public class PurchaseShop extends BaseItem {


    private static final long serialVersionUID = 7367065656678478664L;

    public long shopId; // 采购商id
    public long joinShopId; // 供货商id
    public long joinUserId; // 供货商的用户id
    public int rebate; // 返利后的支付金额，否则为全额支付 0:全额 1:返利后
    public String createDate; // 创建时间

    public String modifyDate; // 修改时间
    public int isEnable; // 是否可用 0:否 1：是

    // 临时数据结构
    public ShopInfo joinShop; // 被分销店铺
    public UserInfo joinUser; // 被分销用户

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        shopId = ParseUtils.getJsonLong(json, "shopId");
        joinShopId = ParseUtils.getJsonLong(json, "joinShopId");
        joinUserId = ParseUtils.getJsonLong(json, "joinUserId");
        createDate = ParseUtils.getJsonString(json, "createDate");
        modifyDate = ParseUtils.getJsonString(json, "modifyDate");
        isEnable = ParseUtils.getJsonInt(json, "isEnable");
        rebate = ParseUtils.getJsonInt(json, "rebate");
    }
}
