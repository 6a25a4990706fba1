/*
 * Holds one bank card from shopService/bankList. Most fields are read-only. bankType and bankLogo
 * also have setters, so the card type and logo can be changed on an existing item.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 银行卡 (shopService/bankList)
 */
public class BankItem implements Serializable {

    private long id;
    private long userId;
    private String bank = "";
    private String bankAdrr = "";
    /**
     * Spelled acount, and getAcount keeps the same spelling.
     */
    private String acount = "";
    private String userName = "";
    private String date = "";
    private int isDelete;
    /**
     * isDefault and isDelete are ints with no getters, so only toString exposes them.
     */
    private int isDefault;
    private int bankType;
    private String bankLogo = "";

    public long getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getAcount() {
        return acount;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    /**
     * Accepts any value, including null, which replaces the "" default.
     */
    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    @Override
    public String toString() {
        return "BankItem{" +
                "id=" + id +
                ", userId=" + userId +
                ", bank='" + bank + '\'' +
                ", bankAdrr='" + bankAdrr + '\'' +
                ", acount='" + acount + '\'' +
                ", userName='" + userName + '\'' +
                ", date='" + date + '\'' +
                ", isDelete=" + isDelete +
                ", isDefault=" + isDefault +
                ", bankType=" + bankType +
                ", bankLogo='" + bankLogo + '\'' +
                '}';
    }
}
