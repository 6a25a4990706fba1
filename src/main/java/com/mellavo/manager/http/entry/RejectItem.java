/*
 * Holds one entry of a refund negotiation: a creation date, remark, reason, an amount, a party
 * code, a handling code and a pictures string. The ids and price have no getters, so toString is
 * the only method here that exposes them.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 退款协商记录
 */
public class RejectItem implements Serializable {

    private long id;
    private long rejectId;
    private String createDate = "";
    private String remark = "";
    private String reason = "";
    private double price;
    /**
     * userOrShop and handle are plain int codes that this class stores and returns unchecked.
     */
    private int userOrShop;
    private int handle;
    /**
     * pics is one string rather than a list, and this class does not split it into separate
     * pictures.
     */
    private String pics = "";

    public String getCreateDate() {
        return createDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }

    public int getUserOrShop() {
        return userOrShop;
    }

    public int getHandle() {
        return handle;
    }

    public String getPics() {
        return pics;
    }

    @Override
    public String toString() {
        return "RejectItem{" +
                "id=" + id +
                ", rejectId=" + rejectId +
                ", createDate='" + createDate + '\'' +
                ", remark='" + remark + '\'' +
                ", reason='" + reason + '\'' +
                ", price=" + price +
                ", userOrShop=" + userOrShop +
                ", handle=" + handle +
                ", pics='" + pics + '\'' +
                '}';
    }
}
