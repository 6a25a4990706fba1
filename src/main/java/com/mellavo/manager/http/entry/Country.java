/*
 * Holds one country market from shopWeidian/countryList with an id, a name and an image. isDelete
 * and orderNum are kept but read only by toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 国家市场 (shopWeidian/countryList)
 */
public class Country implements Serializable {

    private long id;
    private String name = "";
    private String image = "";
    private int isDelete;
    private int orderNum;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Prints all five fields, including the two that have no getter.
     */
    @Override
    public String toString() {
        return "Country{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", isDelete=" + isDelete +
                ", orderNum=" + orderNum +
                '}';
    }
}
