/*
 * Holds one group-buy order. It has ids for the order, user, group, shop and goods, an order
 * number and type, buyer and goods display data, and four timestamps kept as strings. It also has
 * price, quantity and unit price, a status code, delivery and customer details, payment data, a
 * reject flag, a specs string and a card amount. Nothing can be set and several fields have no
 * getter at all, so a filled object is read-only to its users. String fields start empty and
 * numbers at zero, and toString prints all 34 fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 拼团订单
 */
public class TeamOrder implements Serializable {

    private long id;
    private long userId;
    private long groupId;
    private long shopId;
    private String number = "";
    private String shopName = "";
    private long goodsId;
    private int type;
    private int teamerOrder;
    private String userName = "";
    private String userImage = "";
    private String goodsName = "";
    private String goodsImage = "";
    /**
     * createTime, payTime, sendTime and finishTime are kept as text, not parsed dates. An
     * unassigned time reads as an empty string rather than null, so callers should test for
     * emptiness.
     */
    private String createTime = "";
    private String payTime = "";
    private String sendTime = "";
    private String finishTime = "";
    /**
     * price, quantity and singlePrice are stored independently. Nothing here checks that, for
     * example, quantity 2 at singlePrice 9.5 gives price 19.0; that holds only if the values were
     * filled consistently.
     */
    private double price;
    private int quantity;
    private double singlePrice;
    private int status;
    /**
     * deliveryCode and deliveryId have no getters; only deliveryName and deliveryNum can be read.
     */
    private String deliveryCode = "";
    private long deliveryId;
    private String deliveryName = "";
    private String deliveryNum = "";
    private String customerName = "";
    private String customerPhone = "";
    private String customerAddr = "";
    private String remark = "";
    /**
     * payService and hasReject are int codes returned unchecked.
     */
    private int payService;
    private String payId = "";
    private int hasReject;
    private String specs = "";
    /**
     * cardMoney is a double kept apart from price, and this class does not combine the two.
     */
    private double cardMoney;

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public int getStatus() {
        return status;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryNum() {
        return deliveryNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerAddr() {
        return customerAddr;
    }

    public String getRemark() {
        return remark;
    }

    public int getPayService() {
        return payService;
    }

    public String getPayId() {
        return payId;
    }

    public int getHasReject() {
        return hasReject;
    }

    public String getSpecs() {
        return specs;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    /**
     * Prints every field, including those without getters such as userId, groupId, shopName and
     * deliveryCode, with string values wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "TeamOrder{" +
                "id=" + id +
                ", userId=" + userId +
                ", groupId=" + groupId +
                ", shopId=" + shopId +
                ", number='" + number + '\'' +
                ", shopName='" + shopName + '\'' +
                ", goodsId=" + goodsId +
                ", type=" + type +
                ", teamerOrder=" + teamerOrder +
                ", userName='" + userName + '\'' +
                ", userImage='" + userImage + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", createTime='" + createTime + '\'' +
                ", payTime='" + payTime + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", price=" + price +
                ", quantity=" + quantity +
                ", singlePrice=" + singlePrice +
                ", status=" + status +
                ", deliveryCode='" + deliveryCode + '\'' +
                ", deliveryId=" + deliveryId +
                ", deliveryName='" + deliveryName + '\'' +
                ", deliveryNum='" + deliveryNum + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerAddr='" + customerAddr + '\'' +
                ", remark='" + remark + '\'' +
                ", payService=" + payService +
                ", payId='" + payId + '\'' +
                ", hasReject=" + hasReject +
                ", specs='" + specs + '\'' +
                ", cardMoney=" + cardMoney +
                '}';
    }
}
