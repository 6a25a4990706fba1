/*
 * Holds one template record of a shop: ids, due and creation dates as strings, show and due flags,
 * and the nested Template it refers to.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 我的模板
 */
public class TemplateRecord implements Serializable {

    private long id;
    private long templateId;
    private long shopId;
    private String dueDate = "";
    private String createDate = "";
    private int isShow;
    private int isDue;
    /**
     * template has no default object, so it is null until filled and getTemplate can return null.
     * In that case toString prints template=null; otherwise it embeds the nested object's own
     * toString.
     */
    private Template template;

    public long getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getIsDue() {
        return isDue;
    }

    public Template getTemplate() {
        return template;
    }

    @Override
    public String toString() {
        return "TemplateRecord{" +
                "id=" + id +
                ", templateId=" + templateId +
                ", shopId=" + shopId +
                ", dueDate='" + dueDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", isShow=" + isShow +
                ", isDue=" + isDue +
                ", template=" + template +
                '}';
    }
}
