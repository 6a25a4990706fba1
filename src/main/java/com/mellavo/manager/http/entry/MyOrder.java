/*
 * Holds one shop order with its buyer contact, money amounts, status codes, shipping details and a
 * list of ContentInfo entries. Most values have getters, while shopId, userId, shopName, the
 * content string and type are kept but reachable only through toString. Text fields start as empty
 * strings and the entry list as an empty ArrayList, so anything the source leaves out reads as
 * empty rather than null. No setter exists.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class MyOrder implements Serializable {

    private long id;
    private String number = "";
    private long shopId;
    private long userId;
    /**
     * The three dates are raw strings returned as given, and they stay empty when the source gives
     * none.
     */
    private String date = "";
    private String senddate = "";
    private String receivedate = "";
    private String shopName = "";
    private String userName = "";
    private String userPhone = "";
    private String userAddr = "";
    /**
     * The plain content string and the contentInfos list sit side by side. The class builds
     * neither from the other, and only the list has a getter.
     */
    private String content = "";
    private String mark = "";
    /**
     * money, postPay and brokerage are separate doubles that the class never adds or subtracts, so
     * any total is the caller's work and may show binary rounding.
     */
    private double money;
    private int type;
    private int orderStatus;
    private int orderType;
    private String logisticsNo = "";
    private String express = "";
    /**
     * This refers to a delivery option by number only; matching it to a DeliveryType, for example
     * against DeliveryType.getId, is left to the caller.
     */
    private long deliveryTypeId;
    private double postPay;
    private double brokerage;
    /**
     * getContentInfos returns this same list, not a copy, so changes made through it change this
     * order.
     */
    private List<ContentInfo> contentInfos = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public String getSenddate() {
        return senddate;
    }

    public String getReceivedate() {
        return receivedate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public String getMark() {
        return mark;
    }

    public double getMoney() {
        return money;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getExpress() {
        return express;
    }

    public long getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public double getPostPay() {
        return postPay;
    }

    public double getBrokerage() {
        return brokerage;
    }

    public List<ContentInfo> getContentInfos() {
        return contentInfos;
    }

    @Override
    public String toString() {
        return "MyOrder{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", shopId=" + shopId +
                ", userId=" + userId +
                ", date='" + date + '\'' +
                ", senddate='" + senddate + '\'' +
                ", receivedate='" + receivedate + '\'' +
                ", shopName='" + shopName + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userAddr='" + userAddr + '\'' +
                ", content='" + content + '\'' +
                ", mark='" + mark + '\'' +
                ", money=" + money +
                ", type=" + type +
                ", orderStatus=" + orderStatus +
                ", orderType=" + orderType +
                ", logisticsNo='" + logisticsNo + '\'' +
                ", express='" + express + '\'' +
                ", deliveryTypeId=" + deliveryTypeId +
                ", postPay=" + postPay +
                ", brokerage=" + brokerage +
                ", contentInfos=" + contentInfos +
                '}';
    }
}
