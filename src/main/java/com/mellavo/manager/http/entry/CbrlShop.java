/*
 * Holds one shop-in-category record: shop and category IDs, creation and due dates as text,
 * approval and deletion flags, the category path, the amount paid, a remark and a certification
 * flag. It is Serializable and only stores and prints values; no flag is checked against a fixed
 * set and no date is parsed.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class CbrlShop implements Serializable {
    /**
     * IDs are long and default to 0.
     */
    private long id;
    private long shopId;
    private long categoryId;
    /**
     * Text fields start as "", so toString and callers see empty strings rather than null unless a
     * setter passes null.
     */
    private String creacteDate ="";
    private String dueDate = "";
    /**
     * An int flag that defaults to 0; any int is accepted.
     */
    private int isPass;
    private String categoryPath="";
    private int isDelete;//是否删除
    /**
     * Held as a double, so money values are subject to floating-point rounding.
     */
    private double payMoney;
    private String remark = "";
    private int isCertified;//是否认证

    /**
     * One-line dump for logs, with strings single-quoted and numbers bare.
     */
    @Override
    public String toString() {
        return "CbrlShop{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", categoryId=" + categoryId +
                ", creacteDate='" + creacteDate + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", isPass=" + isPass +
                ", categoryPath='" + categoryPath + '\'' +
                ", isDelete=" + isDelete +
                ", payMoney=" + payMoney +
                ", remark='" + remark + '\'' +
                ", isCertified=" + isCertified +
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

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCreacteDate() {
        return creacteDate;
    }

    public void setCreacteDate(String creacteDate) {
        this.creacteDate = creacteDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }
}
