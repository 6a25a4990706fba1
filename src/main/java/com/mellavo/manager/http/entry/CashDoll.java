/*
 * Holds one cash coupon definition from shopWeidian/cashDollList: its face value, a minimum
 * payment, a count, and delete and order numbers. Creation and due dates are kept as text.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 现金券 (shopWeidian/cashDollList)
 */
public class CashDoll implements Serializable {

    private long id;
    private String title = "";
    private String createDate = "";
    private long shopId;
    private String image = "";
    private double value;
    private int countNum;
    private double miniPay;
    private int isDelete;
    private int orderBy;
    /**
     * introduce, image, orderBy and dueDate have no getter and appear only in toString.
     */
    private String introduce = "";
    private String dueDate = "";

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getValue() {
        return value;
    }

    public int getCountNum() {
        return countNum;
    }

    public double getMiniPay() {
        return miniPay;
    }

    /**
     * Returns isDelete as a raw int; the class attaches no meaning to its values.
     */
    public int getIsDelete() {
        return isDelete;
    }

    @Override
    public String toString() {
        return "CashDoll{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", createDate='" + createDate + '\'' +
                ", shopId=" + shopId +
                ", image='" + image + '\'' +
                ", value=" + value +
                ", countNum=" + countNum +
                ", miniPay=" + miniPay +
                ", isDelete=" + isDelete +
                ", orderBy=" + orderBy +
                ", introduce='" + introduce + '\'' +
                ", dueDate='" + dueDate + '\'' +
                '}';
    }
}
