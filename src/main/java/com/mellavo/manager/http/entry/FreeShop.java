/*
 * Records a shop's entry into the free-claim program by id and creation date. It has no getters,
 * so its values are readable only through toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 免费领入驻信息
 */
public class FreeShop implements Serializable {

    private long id;
    private long shopId;
    private String createDate = "";

    @Override
    public String toString() {
        return "FreeShop{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
