/*
 * Holds one entry of frozen funds for a shop: a type code, a time string and an amount, which are
 * the only values with getters. The shop id, order id and deletion flag are kept but can be
 * reached only through toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 冻结资金记录
 */
public class FrozenMoney implements Serializable {

    private long id;
    private long shopId;
    private int type;
    private String dateTime = "";
    private double money;
    private int orderId;
    private int isDelete;

    public int getType() {
        return type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "FrozenMoney{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", type=" + type +
                ", dateTime='" + dateTime + '\'' +
                ", money=" + money +
                ", orderId=" + orderId +
                ", isDelete=" + isDelete +
                '}';
    }
}
