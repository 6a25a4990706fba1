/*
 * Describes one launch image entry: a title, type and phone-type codes, a link URL and three image
 * sizes. It has no getters or setters, so outside code can read its values only through toString
 * or reflection. Otherwise it keeps its empty-string and zero defaults.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 启动图片 (shopWeidian/getRunImage)
 */
public class LoadImage implements Serializable {

    private long id;
    private String title = "";
    private int type;
    private int phoneType;
    private String url = "";
    private String bigImage = "";
    private String middleImage = "";
    private String smallImage = "";

    @Override
    public String toString() {
        return "LoadImage{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", phoneType=" + phoneType +
                ", url='" + url + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", middleImage='" + middleImage + '\'' +
                ", smallImage='" + smallImage + '\'' +
                '}';
    }
}
