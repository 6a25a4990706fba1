/*
 * Holds one product entry. It keeps IDs for the item, its foot type and its shop, an enable flag,
 * a name, an introduction, the type name, a count, an image, the user's cart quantity, a unit
 * price, the chosen variety, and whether it is a purchase item. It is Serializable and only stores
 * values. count and carCount are separate fields with no rule linking them here, and no line total
 * is computed.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

public class ContentInfo implements Serializable{

    /**
     * IDs are long and default to 0.
     */
    private long id;
    private long footTypeId;
    private long shopId;
    /**
     * An int flag that defaults to 0; the class imposes no set of allowed values.
     */
    private int enable;
    /**
     * Text fields start as "", so they print as '' rather than null unless a setter passes null.
     */
    private String name="";
    private String introduce ="";
    private String footTypeName ="";
    /**
     * Separate from carCount below, and nothing here keeps carCount within count.
     */
    private int count;
    private String image = "";
    //购物车用户添加的数量
    private int carCount;
    /**
     * A double unit price, so a cart line computed by callers, such as 3 × 19.9, comes out as
     * 59.699999999999996 rather than 59.7.
     */
    private double price;
    private String specVal = ""; //品类别 例:粉红色
    private int isPurPro = 0;//是否采购商品

    /**
     * One-line dump for logs, with strings single-quoted and numbers bare.
     */
    @Override
    public String toString() {
        return "ContentInfo{" +
                "id=" + id +
                ", footTypeId=" + footTypeId +
                ", shopId=" + shopId +
                ", enable=" + enable +
                ", name='" + name + '\'' +
                ", introduce='" + introduce + '\'' +
                ", footTypeName='" + footTypeName + '\'' +
                ", count=" + count +
                ", image='" + image + '\'' +
                ", carCount=" + carCount +
                ", price=" + price +
                ", specVal='" + specVal + '\'' +
                ", isPurPro=" + isPurPro +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFootTypeId() {
        return footTypeId;
    }

    public void setFootTypeId(long footTypeId) {
        this.footTypeId = footTypeId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getFootTypeName() {
        return footTypeName;
    }

    public void setFootTypeName(String footTypeName) {
        this.footTypeName = footTypeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSpecVal() {
        return specVal;
    }

    public void setSpecVal(String specVal) {
        this.specVal = specVal;
    }

    public int getIsPurPro() {
        return isPurPro;
    }

    public void setIsPurPro(int isPurPro) {
        this.isPurPro = isPurPro;
    }
}
