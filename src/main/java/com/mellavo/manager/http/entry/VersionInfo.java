/*
 * Holds a version record: url, description and version are read through getters, while id has no
 * getter and shows only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 版本信息 (shopService/checVersion)
 */
public class VersionInfo implements Serializable {

    /**
     * An unset id stays 0, and each string starts empty, so a new instance returns "" rather than
     * null.
     */
    private long id;
    private String url = "";
    private String description = "";
    private String version = "";

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }


    @Override
    public String toString() {
        return "VersionInfo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
