/*
 * Holds a shop's commission promotion settings: a proportion, a state, an exclusive key string and
 * the nested shop info. state is the only field with a setter, so it is the one value that can
 * change after loading.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 佣金推广
 */
public class CommissionInfo implements Serializable {

    private long id;
    private long shopId;
    private int proportion;
    private int state;
    private int comSprId;
    private String exclusiveAk = "";
    /**
     * Has no default, so a new instance holds null here. getShop returns that null, and toString
     * prints null for it.
     */
    private ShopInfo shop;

    public int getProportion() {
        return proportion;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExclusiveAk() {
        return exclusiveAk;
    }

    public ShopInfo getShop() {
        return shop;
    }

    @Override
    public String toString() {
        return "CommissionInfo{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", proportion=" + proportion +
                ", state=" + state +
                ", comSprId=" + comSprId +
                ", exclusiveAk='" + exclusiveAk + '\'' +
                ", shop=" + shop +
                '}';
    }
}
