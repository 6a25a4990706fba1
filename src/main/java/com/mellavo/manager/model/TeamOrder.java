/*
 * Maps one team order from JSON. It holds buyer, shop and goods ids with display names and images,
 * four timestamps, amounts and quantity, status, delivery details, customer contact, payment
 * fields and a reject flag. initFromJson fills every public field from the key of the same name,
 * though it reads them in a different order than they are declared. Nothing here ties the amounts
 * together: price, singlePrice, quantity and cardMoney are stored as received.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrder extends BaseItem {
    private static final long serialVersionUID = -1590640290043322875L;
    public String number;
    public long userId;
    public long shopId;
    public String shopName;
    public long goodsId;
    public long groupId;
    public int type;
    public int teamerOrder;
    public String userName;
    public String userImage;
    public String goodsName;
    public String goodsImage;
    /**
     * createTime, payTime, sendTime and finishTime are plain strings; no date parsing or ordering
     * check happens here.
     */
    public String createTime;
    public String payTime;
    public String sendTime;
    public String finishTime;
    /**
     * Amounts are doubles, so computed totals carry binary floating-point rounding; for example,
     * quantity 3 times singlePrice 0.1 in double arithmetic gives 0.30000000000000004, not 0.3.
     */
    public double price;
    public double cardMoney;
    public int quantity;
    public double singlePrice;
    public String specs;
    public int status;
    public String deliveryCode;
    public long deliveryId;
    public String deliveryName;
    public String deliveryNum;
    /**
     * The empty-string defaults on the customer fields and remark apply only before parsing, since
     * initFromJson assigns each of them.
     */
    public String customerName = "";
    public String customerPhone = "";
    public String customerAddr = "";
    public String remark = "";
    public int payService;
    public String payId;
    public int hasReject;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        // Read after the superclass call, so the value of the "id" key replaces any id set there.
        id = ParseUtils.getJsonLong(jsonObject, "id");
        userId = ParseUtils.getJsonLong(jsonObject, "userId");
        groupId = ParseUtils.getJsonLong(jsonObject, "groupId");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        number = ParseUtils.getJsonString(jsonObject, "number");
        shopName = ParseUtils.getJsonString(jsonObject, "shopName");
        goodsId = ParseUtils.getJsonLong(jsonObject, "goodsId");
        type = ParseUtils.getJsonInt(jsonObject, "type");
        teamerOrder = ParseUtils.getJsonInt(jsonObject, "teamerOrder");
        userName = ParseUtils.getJsonString(jsonObject, "userName");
        userImage = ParseUtils.getJsonString(jsonObject, "userImage");
        goodsName = ParseUtils.getJsonString(jsonObject, "goodsName");
        goodsImage = ParseUtils.getJsonString(jsonObject, "goodsImage");
        createTime = ParseUtils.getJsonString(jsonObject, "createTime");
        payTime = ParseUtils.getJsonString(jsonObject, "payTime");
        sendTime = ParseUtils.getJsonString(jsonObject, "sendTime");
        finishTime = ParseUtils.getJsonString(jsonObject, "finishTime");
        price = ParseUtils.getJsonDouble(jsonObject, "price");
        quantity = ParseUtils.getJsonInt(jsonObject, "quantity");
        singlePrice = ParseUtils.getJsonDouble(jsonObject, "singlePrice");
        status = ParseUtils.getJsonInt(jsonObject, "status");
        deliveryCode = ParseUtils.getJsonString(jsonObject, "deliveryCode");
        deliveryId = ParseUtils.getJsonLong(jsonObject, "deliveryId");
        deliveryName = ParseUtils.getJsonString(jsonObject, "deliveryName");
        deliveryNum = ParseUtils.getJsonString(jsonObject, "deliveryNum");
        customerName = ParseUtils.getJsonString(jsonObject, "customerName");
        customerPhone = ParseUtils.getJsonString(jsonObject, "customerPhone");
        customerAddr = ParseUtils.getJsonString(jsonObject, "customerAddr");
        remark = ParseUtils.getJsonString(jsonObject, "remark");
        payService = ParseUtils.getJsonInt(jsonObject, "payService");
        payId = ParseUtils.getJsonString(jsonObject, "payId");
        hasReject = ParseUtils.getJsonInt(jsonObject, "hasReject");
        // specs and cardMoney are read last, but the order has no effect because each key maps to
        // its own field.
        specs = ParseUtils.getJsonString(jsonObject, "specs");
        cardMoney = ParseUtils.getJsonDouble(jsonObject, "cardMoney");
    }
}
