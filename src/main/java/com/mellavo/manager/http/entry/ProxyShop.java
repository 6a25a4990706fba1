/*
 * Holds one shop entry with four ids (its own id, shopId, joinShopId and proxyMarketId), plus a
 * name, image, phone, creation and modification dates kept as strings, and an int enable flag.
 * Only shopId, name, image, phone and createDate can be read, and nothing can be set. The other
 * ids, modifyDate and isEnable are visible only through toString, which prints all ten fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 代理客户店铺
 */
public class ProxyShop implements Serializable {

    private long id;
    private long shopId;
    private long joinShopId;
    private long proxyMarketId;
    private String name = "";
    private String image = "";
    private String phone = "";
    private String createDate = "";
    private String modifyDate = "";
    private int isEnable;

    public long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateDate() {
        return createDate;
    }

    @Override
    public String toString() {
        return "ProxyShop{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", joinShopId=" + joinShopId +
                ", proxyMarketId=" + proxyMarketId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", phone='" + phone + '\'' +
                ", createDate='" + createDate + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", isEnable=" + isEnable +
                '}';
    }
}
