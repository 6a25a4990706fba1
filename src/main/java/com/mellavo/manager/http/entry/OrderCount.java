/*
 * Bundles three order-status counters for a shop view. Each is an int that defaults to 0 and is
 * read and written only through its getter and setter. toString prints them in declaration order,
 * and the class does no totals or checks across them.
 */
package com.mellavo.manager.http.entry;

public class OrderCount {

    private int  waitCustomerPay;//待顾客付款

    private int waitShopSend;// 待商家发货

    private int waitCustomerReceive;//待顾客收货

    @Override
    public String toString() {
        return "OrderCount{" +
                "waitCustomerPay=" + waitCustomerPay +
                ", waitShopSend=" + waitShopSend +
                ", waitCustomerReceive=" + waitCustomerReceive +
                '}';
    }

    public int getWaitCustomerPay() {
        return waitCustomerPay;
    }

    public void setWaitCustomerPay(int waitCustomerPay) {
        this.waitCustomerPay = waitCustomerPay;
    }

    public int getWaitShopSend() {
        return waitShopSend;
    }

    public void setWaitShopSend(int waitShopSend) {
        this.waitShopSend = waitShopSend;
    }

    public int getWaitCustomerReceive() {
        return waitCustomerReceive;
    }

    public void setWaitCustomerReceive(int waitCustomerReceive) {
        this.waitCustomerReceive = waitCustomerReceive;
    }
}
