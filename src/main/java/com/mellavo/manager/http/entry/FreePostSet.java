/*
 * Wraps one postage value for the free-claim program. Only the value has a getter, so the id
 * appears only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 免费领邮费设置
 */
public class FreePostSet implements Serializable {

    private long id;
    private double value;

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "FreePostSet{" +
                "id=" + id +
                ", value=" + value +
                '}';
    }
}
