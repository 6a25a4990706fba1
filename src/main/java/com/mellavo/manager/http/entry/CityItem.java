/*
 * Holds one city from shopService/allCitys as a numeric id and a name. An instance can be created
 * empty or from both values, and it is read-only after that.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 城市 (shopService/allCitys)
 */
public class CityItem implements Serializable {

    private long id;
    private String cityName = "";

    public CityItem() {
    }

    public CityItem(long id, String cityName) {
        this.id = id;
        this.cityName = cityName;
    }

    public long getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String toString() {
        return "CityItem{" +
                "id=" + id +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
