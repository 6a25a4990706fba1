/*
 * Links a shop to a recommended shop and a user, with creation and update timestamps, an enabled
 * flag, a rebate value and stored copies of the recommended shop's contact details. It can be
 * serialized with standard Java serialization, has only the implicit no-argument constructor, and
 * is filled and read through setters and getters. The stored contact copies are independent
 * fields: changing one here does not reach the recommended shop's own record, and the class never
 * refreshes them.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class PurchaseShop implements Serializable {
    private long id;

    /**
     * The three id fields are plain longs that default to 0, so an unset id reads as 0 rather than
     * as missing.
     */
    private long shopId; // 商家ID

    private long joinShopId; // 推荐商家ID

    private long joinUserId; // 用户Id

    /**
     * Both timestamps are strings; the class neither parses them nor updates modifyDate when a
     * setter runs.
     */
    private String createDate = ""; // 创建时间

    private String modifyDate = ""; // 更新时间

    /**
     * Defaults to 0, which the note marks as not enabled, so a freshly built instance stays
     * disabled until setIsEnable(1) is called.
     */
    private int isEnable; // 是否启用 0 不启用 1启用

    /**
     * An int, so a fractional rebate cannot be held; this class does not fix its unit.
     */
    private int rebate; // 折扣

    /**
     * The seven copy fields start as "", so a new instance prints '' for each of them instead of
     * null.
     */
    private String joinShopName = ""; // 保存商家名称

    private String joinShopImage = ""; // 保存商家图片

    private String joinShopPhone = ""; // 保存商家电话

    private String joinShopWeixin = ""; // 保存商家微信

    private String joinShopqq = ""; // 保存商家qq

    private String joinShopAddr = ""; // 保存商家地址

    private String joinUserName = ""; // 保存商家负责人名称

    @Override
    public String toString() {
        // Prints all 15 fields in declaration order, with strings in single quotes.
        return "PurchaseShop{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", joinShopId=" + joinShopId +
                ", joinUserId=" + joinUserId +
                ", createDate='" + createDate + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", isEnable=" + isEnable +
                ", rebate=" + rebate +
                ", joinShopName='" + joinShopName + '\'' +
                ", joinShopImage='" + joinShopImage + '\'' +
                ", joinShopPhone='" + joinShopPhone + '\'' +
                ", joinShopWeixin='" + joinShopWeixin + '\'' +
                ", joinShopqq='" + joinShopqq + '\'' +
                ", joinShopAddr='" + joinShopAddr + '\'' +
                ", joinUserName='" + joinUserName + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(long joinUserId) {
        this.joinUserId = joinUserId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public String getJoinShopName() {
        return joinShopName;
    }

    public void setJoinShopName(String joinShopName) {
        this.joinShopName = joinShopName;
    }

    public String getJoinShopImage() {
        return joinShopImage;
    }

    public void setJoinShopImage(String joinShopImage) {
        this.joinShopImage = joinShopImage;
    }

    public String getJoinShopPhone() {
        return joinShopPhone;
    }

    public void setJoinShopPhone(String joinShopPhone) {
        this.joinShopPhone = joinShopPhone;
    }

    public String getJoinShopWeixin() {
        return joinShopWeixin;
    }

    public void setJoinShopWeixin(String joinShopWeixin) {
        this.joinShopWeixin = joinShopWeixin;
    }

    public String getJoinShopqq() {
        return joinShopqq;
    }

    public void setJoinShopqq(String joinShopqq) {
        this.joinShopqq = joinShopqq;
    }

    public String getJoinShopAddr() {
        return joinShopAddr;
    }

    public void setJoinShopAddr(String joinShopAddr) {
        this.joinShopAddr = joinShopAddr;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    /**
     * Stores the name as given; nothing keeps it matching the user named by joinUserId.
     */
    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }
}
