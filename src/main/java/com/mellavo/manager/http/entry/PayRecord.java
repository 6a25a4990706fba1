/*
 * One payment record with an id, name, image and amount. Only the id and amount have getters, so
 * the name and image appear only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 支付记录 (weidianPay/*)
 */
public class PayRecord implements Serializable {

    private long id;
    private String name = "";
    private String image = "";
    private double money;

    public long getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "PayRecord{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", money=" + money +
                '}';
    }
}
