/*
 * Records one refund request on a group-buy order. It holds the order and goods, the refund kind,
 * dates, three amounts, the review status, the buyer's reason and proof, return contact details,
 * and courier information for returned goods. It has only the no-arg constructor, so every value
 * arrives through setters. No method checks or derives anything: amounts, status and dates are
 * stored exactly as set.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 拼团退款
 * */

public class TeamOrderBack implements Serializable {

    /**
     * Ids, type, status and amounts start at 0; every string starts as "".
     */
    private long id;
    private long orderId;//订单id
    private String goodsName = "";//商品名
    private String goodsImage = "";//商品图
    private long shopId;//店铺id
    private int rejectType;//退款类型1,仅退款2,退货退款
    /**
     * Both dates are plain strings, with no parsing or format check.
     */
    private String applayDate = "";//申请时间
    private String modifyDate = "";//状态最后修改时间
    /**
     * The three amounts are independent doubles; the class does not relate them to one another.
     */
    private double orderMoney;//订单金额
    private double applayMoney;//申请退款金额
    private double rejectMoney;//退款金额
    /**
     * The default 0 lies outside the listed codes, any int is accepted, and moving between states
     * is up to the caller.
     */
    private int status;//退款申请状态1未审核  2拒绝受理 3待买家退货  4待卖家收货(买家已退回货物) 5退款处理中 6退款已完成
    private String reason = "";//原因
    private String applayMarks = "";//申请说明
    /**
     * This and the other picture fields are single strings, passed through without splitting or
     * checking.
     */
    private String applayPics = "";//凭证
    private String reName = "";//联系人
    private String reMobile = "";//电话
    private String reAddress = "";//退货地址
    private String logisticsNo = "";//快递单号
    private String logisticsName = "";//快递公司
    private String logisticsPics = "";//快递单图

    public TeamOrderBack() {
    }

    @Override
    public String toString() {
        // Lists every field with strings in single quotes; a null string field prints as null.
        return "TeamOrderBack{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", shopId=" + shopId +
                ", rejectType=" + rejectType +
                ", applayDate='" + applayDate + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", orderMoney=" + orderMoney +
                ", applayMoney=" + applayMoney +
                ", rejectMoney=" + rejectMoney +
                ", status=" + status +
                ", reason='" + reason + '\'' +
                ", applayMarks='" + applayMarks + '\'' +
                ", applayPics='" + applayPics + '\'' +
                ", reName='" + reName + '\'' +
                ", reMobile='" + reMobile + '\'' +
                ", reAddress='" + reAddress + '\'' +
                ", logisticsNo='" + logisticsNo + '\'' +
                ", logisticsName='" + logisticsName + '\'' +
                ", logisticsPics='" + logisticsPics + '\'' +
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getRejectType() {
        return rejectType;
    }

    /**
     * Any int is stored; the codes in the field comment are not enforced.
     */
    public void setRejectType(int rejectType) {
        this.rejectType = rejectType;
    }

    public String getApplayDate() {
        return applayDate;
    }

    public void setApplayDate(String applayDate) {
        this.applayDate = applayDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getApplayMoney() {
        return applayMoney;
    }

    public void setApplayMoney(double applayMoney) {
        this.applayMoney = applayMoney;
    }

    public double getRejectMoney() {
        return rejectMoney;
    }

    /**
     * Takes the amount as given, including a negative value or one larger than applayMoney.
     */
    public void setRejectMoney(double rejectMoney) {
        this.rejectMoney = rejectMoney;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Replaces the status without touching modifyDate; callers that track when the status changed
     * must set that date separately.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApplayMarks() {
        return applayMarks;
    }

    public void setApplayMarks(String applayMarks) {
        this.applayMarks = applayMarks;
    }

    public String getApplayPics() {
        return applayPics;
    }

    public void setApplayPics(String applayPics) {
        this.applayPics = applayPics;
    }

    public String getReName() {
        return reName;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public String getReMobile() {
        return reMobile;
    }

    public void setReMobile(String reMobile) {
        this.reMobile = reMobile;
    }

    public String getReAddress() {
        return reAddress;
    }

    public void setReAddress(String reAddress) {
        this.reAddress = reAddress;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsPics() {
        return logisticsPics;
    }

    /**
     * Last of the courier fields; like logisticsNo and logisticsName, it stays "" until set.
     */
    public void setLogisticsPics(String logisticsPics) {
        this.logisticsPics = logisticsPics;
    }
}
