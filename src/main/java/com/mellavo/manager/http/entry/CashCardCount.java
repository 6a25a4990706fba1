/*
 * Holds three int totals for 提单券 in three states: not activated, activated but unused, and used.
 * The class only stores and prints them.
 */
package com.mellavo.manager.http.entry;

/**
 *  提单券统计
 */

public class CashCardCount {
    /**
     * Each total is an int defaulting to 0, so only whole values can be held and a fractional
     * amount cannot be represented.
     */
    private int unActivedVulue;//未激活总额
    private int isActivedVulue;//已激活未使用总额
    private int isUsedVulue;//已使用总额

    @Override
    public String toString() {
        return "CashCardCount{" +
                "unActivedVulue=" + unActivedVulue +
                ", isActivedVulue=" + isActivedVulue +
                ", isUsedVulue=" + isUsedVulue +
                '}';
    }

    public int getUnActivedVulue() {
        return unActivedVulue;
    }

    public void setUnActivedVulue(int unActivedVulue) {
        this.unActivedVulue = unActivedVulue;
    }

    public int getIsActivedVulue() {
        return isActivedVulue;
    }

    public void setIsActivedVulue(int isActivedVulue) {
        this.isActivedVulue = isActivedVulue;
    }

    public int getIsUsedVulue() {
        return isUsedVulue;
    }

    public void setIsUsedVulue(int isUsedVulue) {
        this.isUsedVulue = isUsedVulue;
    }
}
