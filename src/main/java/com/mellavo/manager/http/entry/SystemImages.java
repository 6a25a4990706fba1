/*
 * Holds one pair of shop images, a big one and a small one, under an id. Both image strings are
 * read-only and default to empty strings, and toString prints all three fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 系统店铺图片
 */
public class SystemImages implements Serializable {

    private long id;
    private String bigImg = "";
    private String smallImg = "";

    public String getBigImg() {
        return bigImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    @Override
    public String toString() {
        return "SystemImages{" +
                "id=" + id +
                ", bigImg='" + bigImg + '\'' +
                ", smallImg='" + smallImg + '\'' +
                '}';
    }
}
