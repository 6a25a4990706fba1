/*
 * One purchasable market option with a name, a day count and a price. Only id, name and price have
 * getters. dayCount is stored but reachable only through toString, and the price is not derived
 * from it.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 市场类型
 */
public class MarketType implements Serializable {

    private long id;
    private String name = "";
    private int dayCount;
    private double price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "MarketType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", dayCount=" + dayCount +
                ", price=" + price +
                '}';
    }
}
