/*
 * Pairs a district id with its display name. It is built either empty or through the two-argument
 * constructor, and it never changes afterwards because no setter exists.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 行政区 (shopService/allDistricts)
 */
public class District implements Serializable {

    private long id;
    private String districtName = "";

    public District() {
    }

    /**
     * Stores both arguments as given, null name included.
     */
    public District(long id, String districtName) {
        this.id = id;
        this.districtName = districtName;
    }

    public long getId() {
        return id;
    }

    public String getDistrictName() {
        return districtName;
    }

    @Override
    public String toString() {
        return "District{" +
                "id=" + id +
                ", districtName='" + districtName + '\'' +
                '}';
    }
}
