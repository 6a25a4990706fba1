/*
 * Holds the free-claim deposit price together with an int needPay flag, both read-only. Nothing in
 * the class ties the flag to the price.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 免费领保证金
 */
public class FrozenPrice implements Serializable {

    private int needPay;
    private double price;

    public int getNeedPay() {
        return needPay;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "FrozenPrice{" +
                "needPay=" + needPay +
                ", price=" + price +
                '}';
    }
}
