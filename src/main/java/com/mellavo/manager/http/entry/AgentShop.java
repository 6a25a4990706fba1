/*
 * Holds one overseas agent shop record from shopWeidian/myAgentShop. Only id, categoryId, origin
 * and isPass can be read through getters. The other eight fields are visible only in toString, and
 * no setter exists.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 海外代理店铺 (shopWeidian/myAgentShop)
 */
public class AgentShop implements Serializable {

    private long id;
    private long shopId;
    private long categoryId;
    /**
     * Named creacteDate, and toString prints it under that same spelling.
     */
    private String creacteDate = "";
    private String dueDate = "";
    private String image = "";
    private long origin;
    /**
     * Kept as a raw int rather than a boolean. The class gives its values no meaning, and
     * getIsPass returns them unchanged.
     */
    private int isPass;
    private String categoryPath = "";
    private int isDelete;
    private int orderNum;
    private String remark = "";

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getOrigin() {
        return origin;
    }

    public int getIsPass() {
        return isPass;
    }

    /**
     * Prints all twelve fields in their declaration order.
     */
    @Override
    public String toString() {
        return "AgentShop{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", categoryId=" + categoryId +
                ", creacteDate='" + creacteDate + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", image='" + image + '\'' +
                ", origin=" + origin +
                ", isPass=" + isPass +
                ", categoryPath='" + categoryPath + '\'' +
                ", isDelete=" + isDelete +
                ", orderNum=" + orderNum +
                ", remark='" + remark + '\'' +
                '}';
    }
}
