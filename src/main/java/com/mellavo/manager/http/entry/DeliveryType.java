/*
 * Holds one shop's delivery option: its price, sort position, deletion flag and the linked courier
 * record. Most values can only be read, and only the deletion flag can be changed. String fields
 * start as empty strings, so the no-arg constructor never yields a null mark. toString prints
 * every field, and it prints the nested courier through that object's own toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 店铺配送方式
 */
public class DeliveryType implements Serializable {

    private long id;
    private long shopId;
    /**
     * No getter exposes this id, so it shows up only in toString; getDeliveryCorp returns the
     * linked object itself instead.
     */
    private long deliveryCorpId;
    private String mark = "";
    /**
     * Neither constructor takes a creation date, so this stays the empty string for objects built
     * through them.
     */
    private String createDate = "";
    private double price;
    private int orderNum;
    private int isDelete;
    private DeliveryCorp deliveryCorp;

    public DeliveryType() {
    }

    public DeliveryType(long id, long shopId, long deliveryCorpId, String mark, double price, int orderNum, int isDelete, DeliveryCorp deliveryCorp) {
        this.id = id;
        this.shopId = shopId;
        this.deliveryCorpId = deliveryCorpId;
        this.mark = mark;
        this.price = price;
        this.orderNum = orderNum;
        this.isDelete = isDelete;
        this.deliveryCorp = deliveryCorp;
    }

    public long getId() {
        return id;
    }

    public long getShopId() {
        return shopId;
    }

    public String getMark() {
        return mark;
    }

    public double getPrice() {
        return price;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * This is the only mutator, so the deletion flag can change in place while every other field
     * keeps its constructed value.
     */
    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public DeliveryCorp getDeliveryCorp() {
        return deliveryCorp;
    }

    @Override
    public String toString() {
        return "DeliveryType{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", deliveryCorpId=" + deliveryCorpId +
                ", mark='" + mark + '\'' +
                ", createDate='" + createDate + '\'' +
                ", price=" + price +
                ", orderNum=" + orderNum +
                ", isDelete=" + isDelete +
                ", deliveryCorp=" + deliveryCorp +
                '}';
    }
}
