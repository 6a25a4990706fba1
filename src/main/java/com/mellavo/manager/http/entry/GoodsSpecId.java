/*
 * Wraps a single spec value id, so that a list of these can describe one stock unit in GoodsBean.
 * The id can be given at construction or set afterwards.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 规格值id
 */
public class GoodsSpecId implements Serializable {

    private long id;

    public GoodsSpecId() {
    }

    public GoodsSpecId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "GoodsSpecId{" +
                "id=" + id +
                '}';
    }
}
