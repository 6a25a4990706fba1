/*
 * Holds one app version offer from shopService/getAppPerson: an id, a numeric type with its
 * display name, a version name, and a price with its description.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * APP版本 (shopService/getAppPerson)
 */
public class AppInfo implements Serializable {

    private long id;
    private int type;
    private String typeName = "";
    private String versionName = "";
    /**
     * price and priceDesc have no getters, so only toString shows them.
     */
    private double price;
    private String priceDesc = "";

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "id=" + id +
                ", type=" + type +
                ", typeName='" + typeName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", price=" + price +
                ", priceDesc='" + priceDesc + '\'' +
                '}';
    }
}
