/*
 * Carries one discount or promotion entry for a shop, with its validity window, price and content
 * text. Getters exist only for id, start date, end date and content, so shop, price and city
 * values appear only in toString. All text fields default to the empty string, and there is no
 * setter or explicit constructor.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 折扣/推广 (shopTool/spreadList)
 */
public class Discount implements Serializable {

    private long id;
    private long shopId;
    private String shopName = "";
    private String startDate = "";
    private String endDate = "";
    private double price;
    private String content = "";
    private long cityId;

    public long getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Discount{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", price=" + price +
                ", content='" + content + '\'' +
                ", cityId=" + cityId +
                '}';
    }
}
