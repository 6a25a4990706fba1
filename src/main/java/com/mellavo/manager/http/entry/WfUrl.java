/*
 * Holds one uploaded-image url that has no getter, so toString is its only reader.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 图片上传结果
 */
public class WfUrl implements Serializable {

    private String url = "";

    @Override
    public String toString() {
        return "WfUrl{" +
                "url='" + url + '\'' +
                '}';
    }
}
