/*
 * Groups the cart items of one shop: the user, the shop id and name, a total price, a rebate and
 * the product list. An instance is either created with defaults through the no-argument
 * constructor or built from all six values at once.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中一个店铺的商品
 */
public class CarBean implements Serializable {

    private String userId = "";
    private long shopId;
    private String shopName = "";
    /**
     * totalPrice is set only by the constructor and has no getter. It is not recomputed from
     * productItems.
     */
    private double totalPrice;
    private double rebate;
    /**
     * Starts as an empty ArrayList, so a default instance never returns null here. The
     * six-argument constructor replaces it with the caller's list object itself, not a copy.
     */
    private List<ProductItem> productItems = new ArrayList<>();

    public CarBean() {
    }

    public CarBean(String userId, long shopId, String shopName, double totalPrice, double rebate, List<ProductItem> productItems) {
        this.userId = userId;
        this.shopId = shopId;
        this.shopName = shopName;
        this.totalPrice = totalPrice;
        this.rebate = rebate;
        this.productItems = productItems;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public double getRebate() {
        return rebate;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this cart
     * entry.
     */
    public List<ProductItem> getProductItems() {
        return productItems;
    }

    @Override
    public String toString() {
        return "CarBean{" +
                "userId='" + userId + '\'' +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", totalPrice=" + totalPrice +
                ", rebate=" + rebate +
                ", productItems=" + productItems +
                '}';
    }
}
