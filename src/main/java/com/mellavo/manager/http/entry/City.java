/*
 * Holds a located city as two strings, an id and a short name. Both can be changed through
 * setters, and both start as "" rather than null.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 定位城市
 */
public class City implements Serializable {

    /**
     * A String here, unlike the long id of CityItem.
     */
    private String id = "";
    private String shortCityName = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortCityName() {
        return shortCityName;
    }

    public void setShortCityName(String shortCityName) {
        this.shortCityName = shortCityName;
    }

    @Override
    public String toString() {
        return "City{" +
                "id='" + id + '\'' +
                ", shortCityName='" + shortCityName + '\'' +
                '}';
    }
}
