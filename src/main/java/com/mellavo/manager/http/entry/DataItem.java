/*
 * Carries one snapshot of shop statistics as plain mutable state: visitor counts, order counts and
 * order amounts, each split into a today figure and a running total. Values enter either through
 * the six-argument constructor or field by field through the setters, and leave through the
 * getters or the toString summary. No method derives one figure from another, so nothing keeps
 * today's values at or below their totals.
 */
package com.mellavo.manager.http.entry;

public class DataItem {
    /**
     * Neither constructor sets this field, so it stays 0 until setId is called.
     */
    private long id;

    private int shopVisitorToDay; // 今日访客

    private int shopVisitorTotal; // 历史访客

    private int shopOrderToDay; // 今日订单

    private int shopOrderTotal; // 历史订单

    private double shopOrderMoneyToDay; // 今日交易额

    private double shopOrderMoneyTotal; // 历史交易额

    /**
     * Leaves every counter at 0 and every amount at 0.0, for callers that fill fields through the
     * setters.
     */
    public DataItem() {
    }

    /**
     * Takes the six figures in the same order as the field declarations; id is left out and
     * remains 0.
     */
    public DataItem(int shopVisitorToDay, int shopVisitorTotal, int shopOrderToDay, int shopOrderTotal, double shopOrderMoneyToDay, double shopOrderMoneyTotal) {
        this.shopVisitorToDay = shopVisitorToDay;
        this.shopVisitorTotal = shopVisitorTotal;
        this.shopOrderToDay = shopOrderToDay;
        this.shopOrderTotal = shopOrderTotal;
        this.shopOrderMoneyToDay = shopOrderMoneyToDay;
        this.shopOrderMoneyTotal = shopOrderMoneyTotal;
    }

    @Override
    public String toString() {
        // Lists all seven fields; doubles print in Java's default form, so 12.5 shows as 12.5 and
        // 3 shows as 3.0.
        return "DataItem{" +
                "id=" + id +
                ", shopVisitorToDay=" + shopVisitorToDay +
                ", shopVisitorTotal=" + shopVisitorTotal +
                ", shopOrderToDay=" + shopOrderToDay +
                ", shopOrderTotal=" + shopOrderTotal +
                ", shopOrderMoneyToDay=" + shopOrderMoneyToDay +
                ", shopOrderMoneyTotal=" + shopOrderMoneyTotal +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getShopVisitorToDay() {
        return shopVisitorToDay;
    }

    public void setShopVisitorToDay(int shopVisitorToDay) {
        this.shopVisitorToDay = shopVisitorToDay;
    }

    public int getShopVisitorTotal() {
        return shopVisitorTotal;
    }

    public void setShopVisitorTotal(int shopVisitorTotal) {
        this.shopVisitorTotal = shopVisitorTotal;
    }

    public int getShopOrderToDay() {
        return shopOrderToDay;
    }

    public void setShopOrderToDay(int shopOrderToDay) {
        this.shopOrderToDay = shopOrderToDay;
    }

    public int getShopOrderTotal() {
        return shopOrderTotal;
    }

    public void setShopOrderTotal(int shopOrderTotal) {
        this.shopOrderTotal = shopOrderTotal;
    }

    public double getShopOrderMoneyToDay() {
        return shopOrderMoneyToDay;
    }

    public void setShopOrderMoneyToDay(double shopOrderMoneyToDay) {
        this.shopOrderMoneyToDay = shopOrderMoneyToDay;
    }

    public double getShopOrderMoneyTotal() {
        return shopOrderMoneyTotal;
    }

    /**
     * Stores the value as given, with no rounding and no check against the today amount.
     */
    public void setShopOrderMoneyTotal(double shopOrderMoneyTotal) {
        this.shopOrderMoneyTotal = shopOrderMoneyTotal;
    }
}
