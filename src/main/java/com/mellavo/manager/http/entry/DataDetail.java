/*
 * Holds one row of statistics detail for a shop: visit date, month and count, and order date,
 * count and money total. All counts and the money total are strings, so a caller must parse them
 * before doing arithmetic.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 统计明细
 */
public class DataDetail implements Serializable {

    private long id;
    private long shopId;
    private String visitDate = "";
    private String visitMonth = "";
    /**
     * Kept as text rather than a number. An unset value stays "", and a numeric parse such as
     * Integer.parseInt("") would throw NumberFormatException.
     */
    private String visitCount = "";
    private String orderDate = "";
    private String orderCount = "";
    private String orderMoneyCount = "";

    public String getVisitDate() {
        return visitDate;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderMoneyCount() {
        return orderMoneyCount;
    }

    @Override
    public String toString() {
        return "DataDetail{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", visitDate='" + visitDate + '\'' +
                ", visitMonth='" + visitMonth + '\'' +
                ", visitCount='" + visitCount + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", orderCount='" + orderCount + '\'' +
                ", orderMoneyCount='" + orderMoneyCount + '\'' +
                '}';
    }
}
