/*
 * Holds one commission record: the related order id and number, the visit date and time as text,
 * the amount gained and its status.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 佣金推广记录
 */
public class CommissionAjax implements Serializable {

    private long id;
    private long orderId;
    private String orderNumber = "";
    private String visitDate = "";
    private String visitTime = "";
    private double gainMoney;
    /**
     * Kept as an int with no meaning assigned here. Only visitTime, gainMoney and gainStatus have
     * getters.
     */
    private int gainStatus;

    public String getVisitTime() {
        return visitTime;
    }

    public double getGainMoney() {
        return gainMoney;
    }

    public int getGainStatus() {
        return gainStatus;
    }

    @Override
    public String toString() {
        return "CommissionAjax{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", orderNumber='" + orderNumber + '\'' +
                ", visitDate='" + visitDate + '\'' +
                ", visitTime='" + visitTime + '\'' +
                ", gainMoney=" + gainMoney +
                ", gainStatus=" + gainStatus +
                '}';
    }
}
