/*
 * One entry in the shop's own supply-market list. It joins the entry's id with the listed shop's
 * id, name, image and introduction, plus a city id, category id and due date. All values are
 * read-only. createDate and serialNo have no getter and appear only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 我的货源市场
 */
public class MarketSourcesItem implements Serializable {

    /**
     * getId and getShopId return different keys, and the class never derives one from the other,
     * so callers must pick the one their lookup expects.
     */
    private long id;
    private long shopId;
    private String shopName = "";
    private String shopImage = "";
    private String shopIntroduce = "";
    private long cityId;
    /**
     * The due date is a plain string with no parsing, so any expiry check depends on the format
     * the source uses.
     */
    private String dueDate = "";
    private String createDate = "";
    private int serialNo;
    private long categoryId;

    public long getId() {
        return id;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public long getCityId() {
        return cityId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        return "MarketSourcesItem{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", shopImage='" + shopImage + '\'' +
                ", shopIntroduce='" + shopIntroduce + '\'' +
                ", cityId=" + cityId +
                ", dueDate='" + dueDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", serialNo=" + serialNo +
                ", categoryId=" + categoryId +
                '}';
    }
}
