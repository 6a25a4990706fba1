/*
 * Holds one cash-back promotion from shopWeidian/proBackList. It keeps its dates as text, the back
 * amount, and a nested ProductItem for the product it applies to. Reads go through getters, and
 * nothing in the class changes a field.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 返现活动 (shopWeidian/proBackList)
 */
public class BackPromotion implements Serializable {

    private long id;
    private long promotionId;
    private long shopId;
    private long productId;
    private String startDate = "";
    private String endDate = "";
    private String createdDate = "";
    /**
     * A double, so an amount such as 0.1 is held as a binary approximation; it should be formatted
     * before it is shown.
     */
    private double backMoney;
    private int isCheck;
    private int isDelete;
    private int orderNum;
    private String remark = "";
    /**
     * Unlike the string fields it has no default, so a new instance holds null here. getProduct
     * returns that null as is, and toString prints null for it.
     */
    private ProductItem product;

    public long getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getRemark() {
        return remark;
    }

    public ProductItem getProduct() {
        return product;
    }

    /**
     * Nests the product's own toString, so the output grows with the product's fields.
     */
    @Override
    public String toString() {
        return "BackPromotion{" +
                "id=" + id +
                ", promotionId=" + promotionId +
                ", shopId=" + shopId +
                ", productId=" + productId +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", backMoney=" + backMoney +
                ", isCheck=" + isCheck +
                ", isDelete=" + isDelete +
                ", orderNum=" + orderNum +
                ", remark='" + remark + '\'' +
                ", product=" + product +
                '}';
    }
}
