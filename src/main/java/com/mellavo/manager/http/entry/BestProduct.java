/*
 * Holds one featured-product record: the product, shop, category and template it is tied to, its
 * dates, its approval, ordering, deletion and pin flags, the amount paid, a remark, and the nested
 * ProductItem. It is Serializable so it can be written as a whole, and its only behavior is
 * storing values and printing them in toString. Nothing checks that productId matches the nested
 * product, and no date is parsed.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class BestProduct implements Serializable {
    /**
     * Four long IDs link this record to other entities, and each defaults to 0 when not set.
     */
    private long id;
    private long productId;
    private long shopId;
    private long categoryId;
    private long templateId;
    /**
     * Dates stay strings that default to "", so comparing creacteDate with dueDate is left to
     * callers and depends on their text format.
     */
    private String creacteDate="";
    private String dueDate="";
    /**
     * isPass, isDelete and isTop are int flags that default to 0; the class imposes no range, so
     * any int is stored.
     */
    private int isPass;
    private String categoryPath="";
    /**
     * orderNum is a plain int, and no bounds are checked here.
     */
    private int orderNum;
    private int isDelete;
    /**
     * payMoney is a double, so amounts are held in binary floating point and sums may show
     * rounding.
     */
    private double payMoney;
    private String remark="";
    private int isTop;

    /**
     * Null until setProduct is called; toString then prints product=null, otherwise the nested
     * item's own toString.
     */
    private ProductItem product;

    /**
     * One-line dump for logs, with strings single-quoted and numbers bare.
     */
    @Override
    public String toString() {
        return "BestProduct{" +
                "id=" + id +
                ", productId=" + productId +
                ", shopId=" + shopId +
                ", categoryId=" + categoryId +
                ", templateId=" + templateId +
                ", creacteDate='" + creacteDate + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", isPass=" + isPass +
                ", categoryPath='" + categoryPath + '\'' +
                ", orderNum=" + orderNum +
                ", isDelete=" + isDelete +
                ", payMoney=" + payMoney +
                ", remark='" + remark + '\'' +
                ", isTop=" + isTop +
                ", product=" + product +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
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

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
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

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public ProductItem getProduct() {
        return product;
    }

    public void setProduct(ProductItem product) {
        this.product = product;
    }
}
