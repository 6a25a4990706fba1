/*
 * Holds one option as an id, a name, a day count, a price and a template id. Every field is
 * read-only, and templateId has no getter, so it shows only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 模板/推荐类型
 */
public class TemplateType implements Serializable {

    private long id;
    private String name = "";
    private int dayCount;
    private double price;
    private long templateId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDayCount() {
        return dayCount;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "TemplateType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", dayCount=" + dayCount +
                ", price=" + price +
                ", templateId=" + templateId +
                '}';
    }
}
