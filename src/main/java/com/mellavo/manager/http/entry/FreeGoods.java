/*
 * Describes a free-claim goods item together with its spec variants, each a FreeProduct with its
 * own stock. Every value is read-only except the open flag, which setIsOpen changes in place. Text
 * fields start as empty strings and the variant list starts as an empty ArrayList, so a fresh
 * instance returns empty values rather than null.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 免费领商品
 */
public class FreeGoods implements Serializable {

    private long id;
    private long shopId;
    private long categoryId;
    private String name = "";
    private String image = "";
    private String pics = "";
    private String description = "";
    private double price;
    private double marketPrice;
    private int status;
    private String remark = "";
    private int isOpen;
    private int hasSpec;
    /**
     * This stock count is held apart from the stockNum inside each FreeProduct, and the class does
     * nothing to keep the two in agreement.
     */
    private int stockNum;
    private int salesNum;
    /**
     * getFreeProducts returns this same list, not a copy, so callers that add or remove entries
     * change this object's variants directly.
     */
    private List<FreeProduct> freeProducts = new ArrayList<>();

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPics() {
        return pics;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsOpen() {
        return isOpen;
    }

    /**
     * This is the only setter; all other fields keep the values they were given when the object
     * was filled.
     */
    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getHasSpec() {
        return hasSpec;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public List<FreeProduct> getFreeProducts() {
        return freeProducts;
    }

    @Override
    public String toString() {
        return "FreeGoods{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", categoryId=" + categoryId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", pics='" + pics + '\'' +
                ", description='" + description + '\'' +
                ", price=" + price +
                ", marketPrice=" + marketPrice +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", isOpen=" + isOpen +
                ", hasSpec=" + hasSpec +
                ", stockNum=" + stockNum +
                ", salesNum=" + salesNum +
                ", freeProducts=" + freeProducts +
                '}';
    }
}
