/*
 * Describes one content block with an id, a type and a value. It is built either empty and then
 * filled by setters, or all at once by the three-argument constructor.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 微说内容块 (type 1 文字, 2 图片)
 */
public class WeiTalkInfo implements Serializable {

    private long id;
    /**
     * A plain int: neither constructor nor setter limits it to the values named in the class
     * comment.
     */
    private int type;
    private String value = "";

    public WeiTalkInfo() {
    }

    /**
     * Here and in setValue the given value is stored as is, null included, so the "" default only
     * survives the no-argument path.
     */
    public WeiTalkInfo(long id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "WeiTalkInfo{" +
                "id=" + id +
                ", type=" + type +
                ", value='" + value + '\'' +
                '}';
    }
}
