/*
 * Represents one stock unit of a goods item: one combination of spec values, listed as GoodsSpecId
 * entries, with its own price and stock count. Most fields have setters, so a caller can assemble
 * a unit piece by piece. The enable value has no accessor and shows only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格组合(库存单元)
 */
public class GoodsBean implements Serializable {

    private long id;
    private long goodsId;
    private double price;
    private int stockCount;
    private int enable;
    /**
     * The class never reads this int itself; it only stores and returns whatever the caller sets.
     */
    private int beanTag;
    /**
     * The list starts as an empty ArrayList, so getSpecValueList returns null only after
     * setSpecValueList is handed null. The setter keeps the given list itself and the getter
     * returns that same list, so caller and object share it.
     */
    private List<GoodsSpecId> specValueList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * goodsId can be written but has no getter, so once set it is visible only through toString.
     */
    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getBeanTag() {
        return beanTag;
    }

    public void setBeanTag(int beanTag) {
        this.beanTag = beanTag;
    }

    public List<GoodsSpecId> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<GoodsSpecId> specValueList) {
        this.specValueList = specValueList;
    }

    @Override
    public String toString() {
        return "GoodsBean{" +
                "id=" + id +
                ", goodsId=" + goodsId +
                ", price=" + price +
                ", stockCount=" + stockCount +
                ", enable=" + enable +
                ", beanTag=" + beanTag +
                ", specValueList=" + specValueList +
                '}';
    }
}
