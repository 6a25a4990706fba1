/*
 * Holds one shop template: an id, a name, a small and a big image, a URL, and enable, free and
 * system flags. Only id, name, bigImage, url and isFree can be read. image, enable and isSystem
 * appear only in toString, and nothing can be set.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 店铺模板
 */
public class Template implements Serializable {

    private long id;
    private String name = "";
    private String image = "";
    private String bigImage = "";
    private String url = "";
    private int enable;
    private int isFree;
    private int isSystem;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getUrl() {
        return url;
    }

    public int getIsFree() {
        return isFree;
    }

    @Override
    public String toString() {
        return "Template{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", url='" + url + '\'' +
                ", enable=" + enable +
                ", isFree=" + isFree +
                ", isSystem=" + isSystem +
                '}';
    }
}
