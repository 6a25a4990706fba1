/*
 * Describes one entry that links a shop to a city, a category, an item type and a due date,
 * together with a recommendation grade and whether that grade may change. It only stores values.
 * The nine-argument constructor fills the identifying data, and createDate, grade and canUpdate
 * keep their defaults until their setters run.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class SourcesVo implements Serializable {

    /**
     * id, shopId, cityId, itemType, grade and categoryId default to 0; the strings default to "".
     */
    private long id;
    private long shopId;
    private String shopName = "";
    private String shopImage = "";
    private long cityId;
    private String mark = "";
    private int itemType;
    private String dueDate = "";
    private String createDate = "";//更新时间
    /**
     * Defaults to 0, which is not among the states named in this comment, and any int is accepted.
     */
    private int grade;//推荐状态：1非店铺推荐，2首页推荐，3用户推荐共四样状态
    /**
     * Starts as true; only setCanUpdate changes it, and nothing in this class acts on it.
     */
    private boolean canUpdate = true;//是否能更新状态，不能更新状态就回复为非推荐状态，
    private long categoryId;

    public SourcesVo() {
    }

    /**
     * Leaves createDate at "", grade at 0 and canUpdate at true. For example, new SourcesVo(1, 2,
     * "a", "b", 3, "", 0, "", 4) has grade 0 until setGrade runs.
     */
    public SourcesVo(long id, long shopId, String shopName, String shopImage, long cityId, String mark, int itemType, String dueDate, long categoryId) {
        this.id = id;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopImage = shopImage;
        this.cityId = cityId;
        this.mark = mark;
        this.itemType = itemType;
        this.dueDate = dueDate;
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        return "SourcesVo{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", shopImage='" + shopImage + '\'' +
                ", cityId=" + cityId +
                ", mark='" + mark + '\'' +
                ", itemType=" + itemType +
                ", dueDate='" + dueDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", grade=" + grade +
                ", canUpdate=" + canUpdate +
                ", categoryId=" + categoryId +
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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * dueDate is plain text; nothing compares it with createDate or the current time.
     */
    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * This boolean getter uses the is prefix, so bean-style readers see the property as canUpdate.
     */
    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
