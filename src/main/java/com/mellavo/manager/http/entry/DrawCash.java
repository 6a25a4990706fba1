/*
 * Holds one cash-withdrawal record for a shop as mutable fields with paired getters and setters
 * and a toString dump. Counts, money amounts, ids and product details sit side by side, and no
 * method computes one from another. Any relation between them, such as between the total and
 * single amounts, is left to whatever fills the object. With no declared constructor, it is built
 * through the implicit no-argument constructor and then filled through the setters.
 */
package com.mellavo.manager.http.entry;

public class DrawCash {
    private long id;

    /**
     * Plain id only; the class holds no reference to a shop object.
     */
    private long shopId; // 商铺ID

    private int times; // 检测器人数

    private int overTimes; //过期人数

    /**
     * Stored independently of times and overTimes; the class never adds or subtracts them.
     */
    private int sumTimes; // 可以使用的检测数

    /**
     * Kept as a double beside onesMoney; nothing multiplies onesMoney by letNum or otherwise ties
     * the two.
     */
    private double totalMoney; // 提现金额

    private double onesMoney; //单个提现金额

    private int orderNum; // 需下单数

    private int letNum; // 可提现次数

    private int regNum; // 注册人数

    private long productId; // 产品Id

    /**
     * The three String fields start as the empty string, so a fresh instance returns "" from their
     * getters instead of null; a setter given null still stores null.
     */
    private String creacteDate = ""; // 创建时间

    private String productImage = "";

    private String productName = "";

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty value shows as '' and can be
        // told apart from a null one, which prints as 'null'.
        return "DrawCash{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", times=" + times +
                ", overTimes=" + overTimes +
                ", sumTimes=" + sumTimes +
                ", totalMoney=" + totalMoney +
                ", onesMoney=" + onesMoney +
                ", orderNum=" + orderNum +
                ", letNum=" + letNum +
                ", regNum=" + regNum +
                ", productId=" + productId +
                ", creacteDate='" + creacteDate + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productName='" + productName + '\'' +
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

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getOverTimes() {
        return overTimes;
    }

    public void setOverTimes(int overTimes) {
        this.overTimes = overTimes;
    }

    public int getSumTimes() {
        return sumTimes;
    }

    public void setSumTimes(int sumTimes) {
        this.sumTimes = sumTimes;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getOnesMoney() {
        return onesMoney;
    }

    public void setOnesMoney(double onesMoney) {
        this.onesMoney = onesMoney;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getLetNum() {
        return letNum;
    }

    public void setLetNum(int letNum) {
        this.letNum = letNum;
    }

    public int getRegNum() {
        return regNum;
    }

    public void setRegNum(int regNum) {
        this.regNum = regNum;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getCreacteDate() {
        return creacteDate;
    }

    public void setCreacteDate(String creacteDate) {
        this.creacteDate = creacteDate;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Replaces the empty-string default with the value as given, with no trimming or length check.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
