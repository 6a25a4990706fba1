/*
 * Holds one funds record: ids, a shop name, a way text, a date-time string, a person code and
 * name, an amount, a success code, an account id and a type code. Only way, dateTime, money,
 * succss and type can be read, nothing can be set, and toString prints all eleven fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 资金明细
 */
public class UserMoney implements Serializable {

    private long id;
    private long shopId;
    private String shopName = "";
    private String way = "";
    private String dateTime = "";
    private int person;
    private String personName = "";
    private double money;
    /**
     * succss and type are int codes returned unchecked. The field keeps its spelling, so code
     * reading it must call getSuccss.
     */
    private int succss;
    private long acountId;
    private int type;

    public String getWay() {
        return way;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getMoney() {
        return money;
    }

    public int getSuccss() {
        return succss;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "UserMoney{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", way='" + way + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", person=" + person +
                ", personName='" + personName + '\'' +
                ", money=" + money +
                ", succss=" + succss +
                ", acountId=" + acountId +
                ", type=" + type +
                '}';
    }
}
