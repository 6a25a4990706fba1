/*
 * Holds one purchase order as an id, a number, two shop ids, a status code, an amount and a nested
 * MyOrder, of which only the nested MyOrder can be read.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 采购单
 */
public class PurchaseOrder implements Serializable {

    private long id;
    private String number = "";
    private long upShopId;
    private long shopId;
    private int orderStatus;
    private double money;
    /**
     * myOrder has no default, so it is null until filled, and callers of getMyOrder must handle
     * that case. toString then prints myOrder=null; otherwise it embeds that object's own
     * toString.
     */
    private MyOrder myOrder;

    public MyOrder getMyOrder() {
        return myOrder;
    }

    @Override
    public String toString() {
        return "PurchaseOrder{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", upShopId=" + upShopId +
                ", shopId=" + shopId +
                ", orderStatus=" + orderStatus +
                ", money=" + money +
                ", myOrder=" + myOrder +
                '}';
    }
}
