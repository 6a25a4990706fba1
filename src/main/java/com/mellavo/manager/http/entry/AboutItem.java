/*
 * Holds one link of the about-us list (shopTool2/gywmLinkList). Title and url start as empty text,
 * so a new instance returns "" rather than null from its getters.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 关于我们链接 (shopTool2/gywmLinkList)
 */
public class AboutItem implements Serializable {

    private long id;
    private String title = "";
    private String url = "";

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public String toString() {
        return "AboutItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
