/*
 * Represents one shop entry in a listing, combining flat copies of shop details with an optional
 * nested ShopInfo and a category id. All state is mutable through getters and setters, and
 * toString prints every field, nesting the ShopInfo's own text.
 */
package com.mellavo.manager.http.entry;

public class ProxyItem {

    private long id;

    /**
     * Set separately from shop; nothing keeps this id equal to any id inside the nested object.
     */
    private long shopId; // 商铺ID

    private String shopName = ""; // 商铺名称

    private String shopImage = ""; // 商铺图标 logo

    private String shopIntroduce = ""; // 商铺简介

    /**
     * Held as an int, so values above 2147483647 cannot be stored.
     */
    private int serialNo; // 申请号

    private String dueDate = ""; // 到期时间

    private String createDate = ""; // 创建时间

    private int brokerageScale; // 节点佣金

    /**
     * Explicitly set to 0, the first type in the note, so an entry that never calls setItemType
     * counts as that type.
     */
    private int itemType = 0; // 商家ITEM类型0节点商家1已开通代理,2已开通特约商家，3已开通特约商家和合作商

    /**
     * Is null until setShop runs, so callers of getShop must allow for that.
     */
    private ShopInfo shop;

    private long categoryId;

    @Override
    public String toString() {
        // String concatenation turns a null shop into the text null, so printing an entry without
        // a ShopInfo does not throw.
        return "ProxyItem{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", shopImage='" + shopImage + '\'' +
                ", shopIntroduce='" + shopIntroduce + '\'' +
                ", serialNo=" + serialNo +
                ", dueDate='" + dueDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", brokerageScale=" + brokerageScale +
                ", itemType=" + itemType +
                ", shop=" + shop +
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

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public void setShopIntroduce(String shopIntroduce) {
        this.shopIntroduce = shopIntroduce;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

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

    public int getBrokerageScale() {
        return brokerageScale;
    }

    public void setBrokerageScale(int brokerageScale) {
        this.brokerageScale = brokerageScale;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ShopInfo getShop() {
        return shop;
    }

    public void setShop(ShopInfo shop) {
        this.shop = shop;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * Defaults to 0 until set; no check ties it to the shop's own data.
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
