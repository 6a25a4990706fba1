/*
 * Holds one advertisement from shopService/getAdList: three image addresses, the owning shop's id
 * and name, an outside link, and start and end times kept as text. No member of the class changes
 * a field after the initializers run, so read access through the getters is all it offers.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 广告 (shopService/getAdList)
 */
public class AdItem implements Serializable {

    private long id;
    private String smallImage = "";
    private String bigImage = "";
    private String webImage = "";
    private long shopId;
    private String shopName = "";
    private String outLink = "";
    private String startTime = "";
    private String endTime = "";

    public String getSmallImage() {
        return smallImage;
    }

    public String getShopName() {
        return shopName;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getWebImage() {
        return webImage;
    }

    public long getShopId() {
        return shopId;
    }

    public String getOutLink() {
        return outLink;
    }


    /**
     * Lists every field, including id, startTime and endTime, which have no getter, so this string
     * is the only shown way to see those three values.
     */
    @Override
    public String toString() {
        return "AdItem{" +
                "id=" + id +
                ", smallImage='" + smallImage + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", webImage='" + webImage + '\'' +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", outLink='" + outLink + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
