/*
 * Describes one entry of the agency market list (shopService2/proxyMarketlist). An entry can come
 * from the no-argument constructor or be built by hand from nine values. After creation only
 * itemType and canUpdate can be changed, through their setters; every other field is read through
 * a getter or, for cityId, seen only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 代理市场条目 (shopService2/proxyMarketlist)
 */
public class AgencyVo implements Serializable {

    private long id;
    private long shopId;
    private String name = "";
    private String image = "";
    /**
     * Set by the nine-argument constructor and printed by toString, but no getter reads it.
     */
    private long cityId;
    private int brokerageScale;
    private int itemType;
    private String dueDate = "";
    private long categoryId;
    private String createDate = "";
    private int grade;
    /**
     * Starts true under both constructors, since the nine-argument one does not assign it, so an
     * entry counts as updatable until setCanUpdate(false) is called.
     */
    private boolean canUpdate = true;

    public AgencyVo() {
    }

    /**
     * Copies the nine given values and leaves createDate as "", grade as 0 and canUpdate as true.
     * Passing null for name, image or dueDate replaces their "" default with null, and toString
     * then prints null for them.
     */
    public AgencyVo(long id, long shopId, String name, String image, long cityId, int brokerageScale, int itemType, String dueDate, long categoryId) {
        this.id = id;
        this.shopId = shopId;
        this.name = name;
        this.image = image;
        this.cityId = cityId;
        this.brokerageScale = brokerageScale;
        this.itemType = itemType;
        this.dueDate = dueDate;
        this.categoryId = categoryId;
    }

    public long getId() {
        return id;
    }

    public long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getBrokerageScale() {
        return brokerageScale;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Apart from setCanUpdate, this is the only setter, so itemType is the one descriptive value a
     * caller can change on an existing entry.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDueDate() {
        return dueDate;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getGrade() {
        return grade;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    @Override
    public String toString() {
        return "AgencyVo{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", cityId=" + cityId +
                ", brokerageScale=" + brokerageScale +
                ", itemType=" + itemType +
                ", dueDate='" + dueDate + '\'' +
                ", categoryId=" + categoryId +
                ", createDate='" + createDate + '\'' +
                ", grade=" + grade +
                ", canUpdate=" + canUpdate +
                '}';
    }
}
