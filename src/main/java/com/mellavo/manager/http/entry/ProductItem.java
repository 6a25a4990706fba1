/*
 * Holds one product record that carries both catalogue data (name, images, introduction, stock
 * count, prices, shop, category, city) and purchase data (chosen spec value, delivery type,
 * postage, quantity, totals, rebate and a pay flag). Objects are built empty through the
 * no-argument constructor or filled through the long constructor. Afterwards only count, orderNum,
 * shopName and the purchase fields from goodsId onward have setters. String fields start as empty
 * strings, so they read as "" rather than null when nothing assigns them, and numeric fields start
 * at zero.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 商品
 */
public class ProductItem implements Serializable {

    private long id;
    private String name = "";
    private String image = "";
    /**
     * images, introduce, origin, footTypeName, recommend, saleCount, modifyDate and enable are
     * assigned by no constructor or setter here. Within this class they keep their defaults unless
     * filled by deserialization or reflection.
     */
    private String images = "";
    private String introduce = "";
    private int count;
    private int orderNum;
    private double price;
    private double value;
    private String origin = "";
    private long shopId;
    private String shopName = "";
    private long footTypeId;
    private String footTypeName = "";
    private int recommend;
    private int postFree;
    private int attribute;
    private long cityId;
    private int saleCount;
    private String modifyDate = "";
    private int enable;
    private long goodsId;
    /**
     * specVal and the fields after it are the purchase-side values. All of them have setters, so
     * they can be changed after construction without rebuilding the object.
     */
    private String specVal = "";
    private long deliveryTypeId;
    private double postPay;
    private int buyNum;
    /**
     * totalPrice, goodsPrice and rebate are stored exactly as given. Nothing here derives them
     * from price and buyNum or checks that they agree, so the caller must keep them consistent.
     */
    private double totalPrice;
    private double goodsPrice;
    private double rebate;
    private int canPay;

    public ProductItem() {
    }

    /**
     * Fills the fields a purchase needs in one call. The parameter order does not follow field
     * order: image comes after price and value, and shopId comes last, so callers must match this
     * signature rather than the field list. count, orderNum, shopName and the other fields not
     * named here stay at their defaults. Passing null for name, image or specVal replaces the
     * empty-string default with null.
     */
    public ProductItem(long id, String name, double price, double value, String image, long footTypeId, int postFree, int attribute, long cityId, long goodsId, String specVal, long deliveryTypeId, double postPay, int buyNum, double totalPrice, double goodsPrice, double rebate, int canPay, long shopId) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.value = value;
        this.image = image;
        this.footTypeId = footTypeId;
        this.postFree = postFree;
        this.attribute = attribute;
        this.cityId = cityId;
        this.goodsId = goodsId;
        this.specVal = specVal;
        this.deliveryTypeId = deliveryTypeId;
        this.postPay = postPay;
        this.buyNum = buyNum;
        this.totalPrice = totalPrice;
        this.goodsPrice = goodsPrice;
        this.rebate = rebate;
        this.canPay = canPay;
        this.shopId = shopId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImages() {
        return images;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getPrice() {
        return price;
    }

    public double getValue() {
        return value;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getFootTypeId() {
        return footTypeId;
    }

    public String getFootTypeName() {
        return footTypeName;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getPostFree() {
        return postFree;
    }

    public int getAttribute() {
        return attribute;
    }

    public long getCityId() {
        return cityId;
    }

    public int getEnable() {
        return enable;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecVal() {
        return specVal;
    }

    public void setSpecVal(String specVal) {
        this.specVal = specVal;
    }

    public long getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(long deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public double getPostPay() {
        return postPay;
    }

    public void setPostPay(double postPay) {
        this.postPay = postPay;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public int getCanPay() {
        return canPay;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    /**
     * Lists all 30 fields in declaration order, including those with no getter, and wraps string
     * values in single quotes. For a fresh object it yields id=0, name='' and so on.
     */
    @Override
    public String toString() {
        return "ProductItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", images='" + images + '\'' +
                ", introduce='" + introduce + '\'' +
                ", count=" + count +
                ", orderNum=" + orderNum +
                ", price=" + price +
                ", value=" + value +
                ", origin='" + origin + '\'' +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", footTypeId=" + footTypeId +
                ", footTypeName='" + footTypeName + '\'' +
                ", recommend=" + recommend +
                ", postFree=" + postFree +
                ", attribute=" + attribute +
                ", cityId=" + cityId +
                ", saleCount=" + saleCount +
                ", modifyDate='" + modifyDate + '\'' +
                ", enable=" + enable +
                ", goodsId=" + goodsId +
                ", specVal='" + specVal + '\'' +
                ", deliveryTypeId=" + deliveryTypeId +
                ", postPay=" + postPay +
                ", buyNum=" + buyNum +
                ", totalPrice=" + totalPrice +
                ", goodsPrice=" + goodsPrice +
                ", rebate=" + rebate +
                ", canPay=" + canPay +
                '}';
    }
}
