/*
 * Holds one product category as an id, a name, a shop id and a city id. Only id and name can be
 * read, nothing can be set, and toString prints all four fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 商品分类
 */
public class ProductType implements Serializable {

    private long id;
    private String name = "";
    private long shopId;
    private long cityId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ProductType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", shopId=" + shopId +
                ", cityId=" + cityId +
                '}';
    }
}
