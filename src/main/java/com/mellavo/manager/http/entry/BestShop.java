/*
 * Holds one featured-shop record: the shop, category and template it belongs to, selection and due
 * dates as text, approval and deletion flags, the category path, the amount paid and a remark. It
 * is Serializable, has no nested objects, and only stores values and prints them in toString, with
 * no validation of flags or dates.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class BestShop implements Serializable {
    /**
     * IDs are long and default to 0, which cannot be told apart from an explicitly set 0.
     */
    private long id;
    private long shopId;
    private long categoryId;
    private long templateId;
    //精选时间
    private String creacteDate = "";
    //截至时间
    private String dueDate = "";
    //是否通过申请
    private int isPass;
    //分类的path
    private String categoryPath = "";
    //是否删除
    private int isDelete;
    //支付的钱
    private double payMoney;
    //备注
    private String remark = "";

    /**
     * Strings are quoted and numbers bare; since every string starts as "", an unset field prints
     * as '' rather than null.
     */
    @Override
    public String toString() {
        return "BestShop{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", categoryId=" + categoryId +
                ", templateId=" + templateId +
                ", creacteDate='" + creacteDate + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", isPass=" + isPass +
                ", categoryPath='" + categoryPath + '\'' +
                ", isDelete=" + isDelete +
                ", payMoney=" + payMoney +
                ", remark='" + remark + '\'' +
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

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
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
}
