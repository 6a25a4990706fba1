/*
 * A single spec variant of a free-claim goods item, with its own name and stock count. Unlike most
 * classes in this package, every field has a setter, so a caller can build or edit a variant in
 * place rather than only read one.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 免费领商品规格
 */
public class FreeProduct implements Serializable {

    private long id;
    private String name = "";
    private int stockNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    @Override
    public String toString() {
        return "FreeProduct{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", stockNum=" + stockNum +
                '}';
    }
}
