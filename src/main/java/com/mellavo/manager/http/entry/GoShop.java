/*
 * Records a shop's listing entry with a creation date, a due date, a visibility flag and a due
 * flag, as mutable state that can be serialized with standard Java serialization. It is built
 * either empty and filled through the setters, or in one step through the six-argument
 * constructor, whose parameters follow the field order.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class GoShop implements Serializable {

    private long id; //ID

    private long shopId; // 商铺Id

    /**
     * Dates are kept as plain strings with no parsing, so their format and any comparison are up
     * to callers.
     */
    private String creacteDate = ""; // 创建时间

    private String dueDate = ""; // 过期时间

    private int isShow = 0; // 是否显示商家 0显示，1不显示

    /**
     * Has no explicit initializer, so an instance made by the no-argument constructor carries 0
     * here.
     */
    private int isDue; // 是否过期 0是1否

    public GoShop() {
    }

    /**
     * Passing null for either date replaces the "" default with null.
     */
    public GoShop(long id, long shopId, String creacteDate, String dueDate, int isShow, int isDue) {
        this.id = id;
        this.shopId = shopId;
        this.creacteDate = creacteDate;
        this.dueDate = dueDate;
        this.isShow = isShow;
        this.isDue = isDue;
    }

    @Override
    public String toString() {
        return "GoShop{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", creacteDate='" + creacteDate + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", isShow=" + isShow +
                ", isDue=" + isDue +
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

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsDue() {
        return isDue;
    }

    public void setIsDue(int isDue) {
        this.isDue = isDue;
    }
}
