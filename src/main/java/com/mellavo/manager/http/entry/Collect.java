/*
 * Holds one follow record linking a user to a shop. It keeps user, shop and supplier IDs, the shop
 * name, a delete flag, the city and, optionally, the nested ShopInfo. It only stores and prints
 * values, and shopName is not kept in step with the nested shop.
 */
package com.mellavo.manager.http.entry;

/**
 *  关注
 */

public class Collect {

    //ID
    private long id;
    //用户id
    private String userId="";
    //商铺id(分销商)
    private long shopId=0;
    //所属供应商
    private long joinShopId=0;
    //商铺名
    private String shopName = "";
    //删除
    private int isdelete=0;
    //城市id
    private long cityId =0;

    /**
     * Null until setShop is called; toString then prints shop=null, otherwise the nested object's
     * own toString.
     */
    private ShopInfo shop;

    /**
     * One-line dump for logs, with strings single-quoted and numbers bare.
     */
    @Override
    public String toString() {
        return "Collect{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", shopId=" + shopId +
                ", joinShopId=" + joinShopId +
                ", shopName='" + shopName + '\'' +
                ", isdelete=" + isdelete +
                ", cityId=" + cityId +
                ", shop=" + shop +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public ShopInfo getShop() {
        return shop;
    }

    public void setShop(ShopInfo shop) {
        this.shop = shop;
    }
}
