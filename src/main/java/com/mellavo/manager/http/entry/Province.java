/*
 * Holds one province as an id and a name. Both are read-only, the name defaults to an empty
 * string, and toString prints both fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 省份 (shopService/allProvince)
 */
public class Province implements Serializable {

    private long id;
    private String provincename = "";

    public long getId() {
        return id;
    }

    public String getProvincename() {
        return provincename;
    }

    @Override
    public String toString() {
        return "Province{" +
                "id=" + id +
                ", provincename='" + provincename + '\'' +
                '}';
    }
}
