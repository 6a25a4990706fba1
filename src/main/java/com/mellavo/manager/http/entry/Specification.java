/*
 * Holds one spec, made up of an id, name, owning shop id, sort order and delete flag, together
 * with two lists of SpecificationValue entries. Both lists start as empty ArrayLists, so their
 * getters return a list rather than null unless setSpecValueList is given null. The getters hand
 * back the stored lists themselves, so adding to or clearing a returned list changes this object.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 规格
 */
public class Specification implements Serializable {

    private long id;
    private String name = "";
    private long shopId;
    private int orderBy;
    private int isDelete;
    private List<SpecificationValue> specValueList = new ArrayList<>();
    /**
     * valueList is separate from specValueList. It has no setter and can only be changed through
     * the list its getter returns.
     */
    private List<SpecificationValue> valueList = new ArrayList<>();

    public Specification() {
    }

    public Specification(long id, String name) {
        this.id = id;
        this.name = name;
    }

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

    public List<SpecificationValue> getSpecValueList() {
        return specValueList;
    }

    /**
     * Keeps the given list reference without copying it, so later changes the caller makes to that
     * list show up here.
     */
    public void setSpecValueList(List<SpecificationValue> specValueList) {
        this.specValueList = specValueList;
    }

    public List<SpecificationValue> getValueList() {
        return valueList;
    }

    @Override
    public String toString() {
        return "Specification{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", shopId=" + shopId +
                ", orderBy=" + orderBy +
                ", isDelete=" + isDelete +
                ", specValueList=" + specValueList +
                ", valueList=" + valueList +
                '}';
    }
}
