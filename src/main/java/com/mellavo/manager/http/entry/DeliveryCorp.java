/*
 * Holds one delivery company with a name, an order position, an enabled flag and a code. An
 * instance can be built empty or from all five values. Every field has a getter, and there are no
 * setters.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 物流公司
 */
public class DeliveryCorp implements Serializable {

    private long id;
    private String name = "";
    private int orderNum;
    private int isEnabled;
    private String code = "";

    public DeliveryCorp() {
    }

    /**
     * Stores the five values as given. Passing null for name or code replaces the "" default with
     * null.
     */
    public DeliveryCorp(long id, String name, int orderNum, int isEnabled, String code) {
        this.id = id;
        this.name = name;
        this.orderNum = orderNum;
        this.isEnabled = isEnabled;
        this.code = code;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DeliveryCorp{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", orderNum=" + orderNum +
                ", isEnabled=" + isEnabled +
                ", code='" + code + '\'' +
                '}';
    }
}
