/*
 * Holds a purchase order between a buying shop (shopId) and a supplying shop (upShopId). It
 * carries the order number, dates, status, buyer contact, notes, amount paid, postage, delivery
 * type, shipping tracking and the two reminder flags. initFromJson copies these from server JSON
 * after the base class parse. shop, upShop, myOrder and transactionType are never parsed, so they
 * keep null or 0 until other code fills them.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：PurchaseOrder 类描述：采购订单对象
 */
public class PurchaseOrder extends BaseItem {


    private static final long serialVersionUID = 8635350017016655962L;

    public String number = "";// 订单编号
    public long upShopId; // 供货商id
    public long shopId; // 采购商id
    public String date = "";// 创建日期
    public String senddate = "";// 发货日期
    public String receivedate = "";// 收货日期
    public int orderStatus = 0;// 订单状态
    public String userName = "";// 用户昵称
    public String userPhone = "";// 收货人电话
    public String userAddr = "";// 收货人地址
    public String userIp = "";// 用户下单机器ip
    public String content = "";// 备注
    public String mark = "";// 卖家备注
    public double money = 0.0;// 实付金额
    public double postPay = 0.0;// 运费
    public int isDelete = 0;// 是否已经删除
    public String logisticsNo; // 物流单号
    public String express; // 快递公司
    public long deliveryTypeId; // 配送方式
    public int transactionType = 0;// 订单类型
    public int customerRemindMsg;// 客户提醒 0:否 1:是
    public int shopRemindMsg;// 商家提醒 0:否 1:是

    // 临时数据结构
    public ShopInfo shop; // 订货店铺
    public ShopInfo upShop; // 供货店铺
    public MyOrder myOrder; // 购物车对象

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        number = ParseUtils.getJsonString(json, "number");
        upShopId = ParseUtils.getJsonLong(json, "upShopId");
        shopId = ParseUtils.getJsonLong(json, "shopId");
        date = ParseUtils.getJsonString(json, "date");
        senddate = ParseUtils.getJsonString(json, "senddate");
        receivedate = ParseUtils.getJsonString(json, "receivedate");
        orderStatus = ParseUtils.getJsonInt(json, "orderStatus");
        userName = ParseUtils.getJsonString(json, "userName");
        userPhone = ParseUtils.getJsonString(json, "userPhone");
        userAddr = ParseUtils.getJsonString(json, "userAddr");
        userIp = ParseUtils.getJsonString(json, "userIp");
        // replace strips every occurrence of the four letters "null", so a tracking number sent as
        // the text "null" shows as empty; the same filter applies to express on the next line, and
        // the other string fields are not filtered.
        logisticsNo = ParseUtils.getJsonString(json, "logisticsNo").replace("null", "");
        express = ParseUtils.getJsonString(json, "express").replace("null", "");
        deliveryTypeId = ParseUtils.getJsonLong(json, "deliveryTypeId");
        content = ParseUtils.getJsonString(json, "content");
        mark = ParseUtils.getJsonString(json, "mark");
        // money is the amount actually paid and postPay the shipping fee, kept as separate
        // doubles; nothing here adds one to the other.
        money = ParseUtils.getJsonDouble(json, "money");
        postPay = ParseUtils.getJsonDouble(json, "postPay");
        isDelete = ParseUtils.getJsonInt(json, "isDelete");
        customerRemindMsg = ParseUtils.getJsonInt(json, "customerRemindMsg");
        shopRemindMsg = ParseUtils.getJsonInt(json, "shopRemindMsg");
    }

}
