/*
 * Describes one withdrawal option: a single amount, a required order count, an allowed withdrawal
 * count and a registration count, plus a deletion flag. All of it is held as mutable fields with
 * getters, setters and toString. Four of those fields share names and types with fields in
 * DrawCash, but no code here copies between the two.
 */
package com.mellavo.manager.http.entry;

public class DrawCashType {
    private long id;

    private double onesMoney; //单个提现金额

    private int orderNum; // 需下单数

    private int letNum; // 可提现次数

    private int regNum; // 注册人数

    /**
     * An int rather than a boolean, so any integer can be stored; the class does not limit it to 0
     * and 1.
     */
    private int isDelete; // 是否删除

    @Override
    public String toString() {
        return "DrawCashType{" +
                "id=" + id +
                ", onesMoney=" + onesMoney +
                ", orderNum=" + orderNum +
                ", letNum=" + letNum +
                ", regNum=" + regNum +
                ", isDelete=" + isDelete +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getOnesMoney() {
        return onesMoney;
    }

    public void setOnesMoney(double onesMoney) {
        this.onesMoney = onesMoney;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getLetNum() {
        return letNum;
    }

    public void setLetNum(int letNum) {
        this.letNum = letNum;
    }

    public int getRegNum() {
        return regNum;
    }

    public void setRegNum(int regNum) {
        this.regNum = regNum;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
