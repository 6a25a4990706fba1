/*
 * Holds one shop category with an id, name, city id, parent id, level, model type and enable flag.
 * Objects are built either empty or all at once through the seven-argument constructor. After
 * construction every field is read-only, and toString prints all seven fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 店铺分类
 */
public class ShopType implements Serializable {

    private long id;
    private String name = "";
    private long cityId;
    /**
     * parentId refers to another category by its id. This class neither resolves nor checks that
     * reference, and a value of zero is stored like any other.
     */
    private long parentId;
    private int level;
    private int modelType;
    private int enable;

    public ShopType() {
    }

    /**
     * Assigns every field in declaration order. Passing a null name replaces the empty-string
     * default with null.
     */
    public ShopType(long id, String name, long cityId, long parentId, int level, int modelType, int enable) {
        this.id = id;
        this.name = name;
        this.cityId = cityId;
        this.parentId = parentId;
        this.level = level;
        this.modelType = modelType;
        this.enable = enable;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCityId() {
        return cityId;
    }

    public long getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    public int getModelType() {
        return modelType;
    }

    public int getEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "ShopType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cityId=" + cityId +
                ", parentId=" + parentId +
                ", level=" + level +
                ", modelType=" + modelType +
                ", enable=" + enable +
                '}';
    }
}
