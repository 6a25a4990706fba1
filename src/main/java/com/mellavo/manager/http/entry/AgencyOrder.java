/*
 * Holds one 代购 record as a plain bean. It links an order to the buyer's shop and the supplier
 * shop, and keeps a creation date as text, a soft-delete flag, rebate and commission amounts, a
 * status code and the nested user order. Values go in and out through paired getters and setters
 * only, and nothing is checked or derived, so any long, int or double is stored exactly as given.
 */
package com.mellavo.manager.http.entry;

/**
 * 代购单
 */
public class AgencyOrder {
    private long id;
    private long orderId;//订单ID
    private long shopId;//用户商铺ID
    private long joinShopId;//供应商店铺ID

    /**
     * Starts as the empty string rather than null, so toString prints '' until a date is set; the
     * setter still accepts null.
     */
    private String createDate ="";
    private int isDelete =0;//是否删除
    /**
     * Both start at zero, so an order whose reply omits these fields reports no rebate and no
     * commission.
     */
    private int point=0;//返点
    private double brokerage = 0;//分佣

    private int orderStatus = 0;//订单状态

    /**
     * Stays null until setUserOrder is called; toString then prints userOrder=null, otherwise it
     * appends the nested order's own toString.
     */
    private MyOrder userOrder;//用户订单

    /**
     * Builds a one-line dump of every field for logging, with strings wrapped in single quotes and
     * numbers printed bare.
     */
    @Override
    public String toString() {
        return "AgencyOrder{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", shopId=" + shopId +
                ", joinShopId=" + joinShopId +
                ", createDate='" + createDate + '\'' +
                ", isDelete=" + isDelete +
                ", point=" + point +
                ", brokerage=" + brokerage +
                ", orderStatus=" + orderStatus +
                ", userOrder=" + userOrder +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getJoinShopId() {
        return joinShopId;
    }

    public void setJoinShopId(long joinShopId) {
        this.joinShopId = joinShopId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public double getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(double brokerage) {
        this.brokerage = brokerage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public MyOrder getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(MyOrder userOrder) {
        this.userOrder = userOrder;
    }
}
