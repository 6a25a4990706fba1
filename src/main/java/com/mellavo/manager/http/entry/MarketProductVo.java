/*
 * A small read-only view of a market product, holding its id, name, image and price. It can be
 * built empty, leaving the text fields as empty strings, or through the four-argument constructor.
 * That constructor stores its arguments as given, null included, and nothing can change them
 * afterwards.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 市场商品
 */
public class MarketProductVo implements Serializable {

    private long id;
    private String name = "";
    private String image = "";
    private double price;

    public MarketProductVo() {
    }

    public MarketProductVo(long id, String name, String image, double price) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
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

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "MarketProductVo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", price=" + price +
                '}';
    }
}
