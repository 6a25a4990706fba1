/*
 * Holds one bank entry as an id, a type code, a logo string and a name. Every field except id has
 * a getter and a setter, while id is visible only through toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 系统银行
 */
public class SystemBank implements Serializable {

    private long id;
    private int bankType;
    private String bankLogo = "";
    private String bankName = "";

    public int getBankType() {
        return bankType;
    }

    /**
     * The setters store values unchecked, so passing a null logo or name replaces the empty-string
     * default with null.
     */
    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "SystemBank{" +
                "id=" + id +
                ", bankType=" + bankType +
                ", bankLogo='" + bankLogo + '\'' +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
