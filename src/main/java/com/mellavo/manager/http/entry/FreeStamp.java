/*
 * Holds one free-claim coupon with an integer value, two separate counts and a due date string,
 * all read-only through getters. The class keeps the two counts apart and computes nothing from
 * them, so any difference between them is left to the caller.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 免费领券
 */
public class FreeStamp implements Serializable {

    private long id;
    private int value;
    private int countNum;
    private int doleNum;
    private String dueDate = "";

    public long getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public int getCountNum() {
        return countNum;
    }

    public int getDoleNum() {
        return doleNum;
    }

    public String getDueDate() {
        return dueDate;
    }

    @Override
    public String toString() {
        return "FreeStamp{" +
                "id=" + id +
                ", value=" + value +
                ", countNum=" + countNum +
                ", doleNum=" + doleNum +
                ", dueDate='" + dueDate + '\'' +
                '}';
    }
}
