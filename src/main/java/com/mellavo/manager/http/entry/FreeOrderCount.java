/*
 * Groups five per-status order counts into one object, read and written only through getters and
 * setters and printed by toString.
 */
package com.mellavo.manager.http.entry;

public class FreeOrderCount {
    /**
     * All five counters default to 0, so a status that is never set reads as zero orders rather
     * than as missing.
     */
    private int waitPay;//待付款

    private int waitSend;// 待确认

    private int waitReceipt;//待发货

    private int waitPingJia;//待评价

    private int finish;//已完成

    /**
     * Prints the five counters in declaration order.
     */
    @Override
    public String toString() {
        return "FreeOrderCount{" +
                "waitPay=" + waitPay +
                ", waitSend=" + waitSend +
                ", waitReceipt=" + waitReceipt +
                ", waitPingJia=" + waitPingJia +
                ", finish=" + finish +
                '}';
    }

    public int getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(int waitSend) {
        this.waitSend = waitSend;
    }

    public int getWaitReceipt() {
        return waitReceipt;
    }

    public void setWaitReceipt(int waitReceipt) {
        this.waitReceipt = waitReceipt;
    }

    public int getWaitPingJia() {
        return waitPingJia;
    }

    public void setWaitPingJia(int waitPingJia) {
        this.waitPingJia = waitPingJia;
    }

    public int getFinish() {
        return finish;
    }

    /**
     * Stored as given; the class neither checks that it is non-negative nor sums the five counts.
     */
    public void setFinish(int finish) {
        this.finish = finish;
    }
}
