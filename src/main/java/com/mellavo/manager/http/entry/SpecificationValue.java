/*
 * Holds one value of a spec, with its own id, the spec id it belongs to, the value text, a sort
 * order and a delete flag. Only id and value can be read or set.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 规格值
 */
public class SpecificationValue implements Serializable {

    private long id;
    private long specificationId;
    private String value = "";
    private int orderBy;
    private int isDelete;

    public SpecificationValue() {
    }

    /**
     * Fills only id and value. specificationId, orderBy and isDelete stay zero.
     */
    public SpecificationValue(long id, String value) {
        this.id = id;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SpecificationValue{" +
                "id=" + id +
                ", specificationId=" + specificationId +
                ", value='" + value + '\'' +
                ", orderBy=" + orderBy +
                ", isDelete=" + isDelete +
                '}';
    }
}
