/*
 * Summarises one group-buy team with display text for the teamer and the goods, its creation time,
 * its type and status codes, and its team price. The teamer id, goods id and due time have no
 * getter and show only in toString, so code that needs them cannot read them from this class.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 拼团团组
 */
public class GroupBean implements Serializable {

    /**
     * groupId, not a field named id, is this class's key; its getter is getGroupId.
     */
    private long groupId;
    private long teamerId;
    private long goodsId;
    private String teamerName = "";
    private String goodsName = "";
    private String goodsImage = "";
    private String dueTime = "";
    private String createTime = "";
    private int type;
    private int status;
    /**
     * The team price is kept as a double, so comparing or summing prices can show binary rounding,
     * and formatting is left to callers.
     */
    private double teamPrice;

    public long getGroupId() {
        return groupId;
    }

    public String getTeamerName() {
        return teamerName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public double getTeamPrice() {
        return teamPrice;
    }

    @Override
    public String toString() {
        return "GroupBean{" +
                "groupId=" + groupId +
                ", teamerId=" + teamerId +
                ", goodsId=" + goodsId +
                ", teamerName='" + teamerName + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", dueTime='" + dueTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", teamPrice=" + teamPrice +
                '}';
    }
}
