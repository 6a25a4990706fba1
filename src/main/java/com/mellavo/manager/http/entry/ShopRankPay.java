/*
 * Holds three amounts as doubles plus an id, with no logic beyond storage; the three values are
 * independent and are not checked against each other.
 */
package com.mellavo.manager.http.entry;

public class ShopRankPay {
    private long id;
    /**
     * Kept as double, so a value such as 0.1 is held as a binary approximation.
     */
    private double credibleShopValue;
    private double vipShopValue;
    private double vipShopPay;

    public ShopRankPay() {
    }

    /**
     * Sets only the three amounts; id stays 0 until setId is called.
     */
    public ShopRankPay(double credibleShopValue, double vipShopValue, double vipShopPay) {
        this.credibleShopValue = credibleShopValue;
        this.vipShopValue = vipShopValue;
        this.vipShopPay = vipShopPay;
    }

    @Override
    public String toString() {
        // Prints id along with the amounts, showing 0 if it was never set.
        return "ShopRankPay{" +
                "id=" + id +
                ", credibleShopValue=" + credibleShopValue +
                ", vipShopValue=" + vipShopValue +
                ", vipShopPay=" + vipShopPay +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getCredibleShopValue() {
        return credibleShopValue;
    }

    public void setCredibleShopValue(double credibleShopValue) {
        this.credibleShopValue = credibleShopValue;
    }

    public double getVipShopValue() {
        return vipShopValue;
    }

    public void setVipShopValue(double vipShopValue) {
        this.vipShopValue = vipShopValue;
    }

    public double getVipShopPay() {
        return vipShopPay;
    }

    public void setVipShopPay(double vipShopPay) {
        this.vipShopPay = vipShopPay;
    }
}
