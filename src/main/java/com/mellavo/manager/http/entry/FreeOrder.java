/*
 * Records one free-claim order as a flat set of values covering the goods bought, the money
 * involved, each stage's time, shipping and the customer's contact details. Every field has a
 * getter, and there is no setter or constructor argument. Values other than the defaults therefore
 * arrive only through reflection and stay fixed afterwards. Text fields start as empty strings and
 * numbers at zero, so anything the source leaves out reads as empty rather than null.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 免费领订单
 */
public class FreeOrder implements Serializable {

    /**
     * This numeric id is distinct from the string number below; the class keeps both and derives
     * neither from the other.
     */
    private long id;
    private String number = "";
    private int status;
    private String goodsName = "";
    private String goodsImage = "";
    private String spec = "";
    private int quantity;
    /**
     * orderPrice and cardMoney are stored independently and never combined here, so any net amount
     * must be computed by the caller.
     */
    private double orderPrice;
    private double cardMoney;
    private String payId = "";
    /**
     * All four stage times are plain strings with no parsing, so ordering or comparing them
     * depends on the format the source uses.
     */
    private String createTime = "";
    private String payTime = "";
    private String sendTime = "";
    private String finishTime = "";
    /**
     * Courier name and tracking number are plain strings that stay empty when the source gives
     * none.
     */
    private String deliveryName = "";
    private String deliveryNum = "";
    private String customerName = "";
    private String customerPhone = "";
    private String customerAddr = "";
    private String remark = "";

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getSpec() {
        return spec;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public String getPayId() {
        return payId;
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

    @Override
    public String toString() {
        return "FreeOrder{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", status=" + status +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", spec='" + spec + '\'' +
                ", quantity=" + quantity +
                ", orderPrice=" + orderPrice +
                ", cardMoney=" + cardMoney +
                ", payId='" + payId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", payTime='" + payTime + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", deliveryName='" + deliveryName + '\'' +
                ", deliveryNum='" + deliveryNum + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerAddr='" + customerAddr + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
