/*
 * Holds one system category (weidian/cateGoryList and similar) with a parent id, a level and an
 * order number. Only id and name can be read or changed. pid, level and orderNum appear only in
 * toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 系统分类 (weidian/cateGoryList 等)
 */
public class Category implements Serializable {

    private long id;
    private long pid;
    private String name = "";
    private int level;
    private int orderNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", pid=" + pid +
                ", name='" + name + '\'' +
                ", level=" + level +
                ", orderNum=" + orderNum +
                '}';
    }
}
