/*
 * Holds one coupon issued to a user, from shopWeidian/cashCardList. It records who holds it, its
 * value and minimum payment, when it was created, falls due and was used, and two int flags for
 * used and activated.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 已领取的现金券 (shopWeidian/cashCardList)
 */
public class CashDollCard implements Serializable {

    private long id;
    private String userName = "";
    private String createDate = "";
    private String dueDate = "";
    private double value;
    private double miniPay;
    /**
     * Starts as "", so a new instance returns empty text rather than null from getUseDate.
     */
    private String useDate = "";
    private int isUsed;
    /**
     * isActived, like value, miniPay and dueDate, has no getter; toString is the only place these
     * four appear.
     */
    private int isActived;

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUseDate() {
        return useDate;
    }

    public int getIsUsed() {
        return isUsed;
    }

    @Override
    public String toString() {
        return "CashDollCard{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", value=" + value +
                ", miniPay=" + miniPay +
                ", useDate='" + useDate + '\'' +
                ", isUsed=" + isUsed +
                ", isActived=" + isActived +
                '}';
    }
}
