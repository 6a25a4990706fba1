/*
 * Plain data holder for one shop's union entry: private fields with matching getters and setters,
 * plus a toString that renders every field, including the nested shop record, for logging.
 */
package com.mellavo.manager.http.entry;

public class UnionInfo {
    private long id;                                //主键
    private long shopId;                            //shop_id
    /**
     * The String fields start as empty strings, so their getters return "" rather than null until
     * a setter stores something else, including null.
     */
    private String shopName = "";                   //商铺名称
    private String shopImage = "";                  //商铺图片
    /**
     * Stored as a double, so toString prints it with Java's default double formatting, for example
     * 12.5, or 1.0E7 once the value reaches ten million.
     */
    private double thousandTimesOfMoney;            //加入费用（千次）
    private int state;                              //状态
    private long unionSprId;                        //品联方id
    /**
     * Starts null, and toString then prints shop=null; once set, toString embeds whatever the
     * ShopInfo's own toString returns.
     */
    private ShopInfo shop;                          //店铺信息


    @Override
    public String toString() {
        return "UnionInfo{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", shopImage='" + shopImage + '\'' +
                ", thousandTimesOfMoney=" + thousandTimesOfMoney +
                ", state=" + state +
                ", unionSprId=" + unionSprId +
                ", shop=" + shop +
                '}';
    }

    /**
     * The accessors do no checks or conversion, and each getter returns the field exactly as
     * stored.
     */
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

    public double getThousandTimesOfMoney() {
        return thousandTimesOfMoney;
    }

    public void setThousandTimesOfMoney(double thousandTimesOfMoney) {
        this.thousandTimesOfMoney = thousandTimesOfMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUnionSprId() {
        return unionSprId;
    }

    public void setUnionSprId(long unionSprId) {
        this.unionSprId = unionSprId;
    }

    public ShopInfo getShop() {
        return shop;
    }

    public void setShop(ShopInfo shop) {
        this.shop = shop;
    }
}
