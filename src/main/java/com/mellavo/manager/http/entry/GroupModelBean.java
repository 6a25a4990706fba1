/*
 * Holds the detail of one group-buy team: the goods it is for, its type and status codes, three
 * int counters, its creation and due times, and the team price. Most values have getters. userId,
 * shopId, createTime and zongrenci are kept but appear only in toString. Text fields start as
 * empty strings, so absent values read as empty rather than null.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 拼团团组详情
 */
public class GroupModelBean implements Serializable {

    private long id;
    private long userId;
    private int type;
    private long goodsId;
    private String goodsName = "";
    private String goodsImage = "";
    private long shopId;
    private int yicanyurenci;
    /**
     * zongrenci has no getter, so the class offers no way to read it except through toString.
     */
    private int zongrenci;
    /**
     * shenyurenci is stored as given rather than derived from the other two counters, so the three
     * can disagree if the source sends inconsistent values.
     */
    private int shenyurenci;
    private String createTime = "";
    private String dueTime = "";
    private int status;
    private double teamPrice;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public int getYicanyurenci() {
        return yicanyurenci;
    }

    public int getShenyurenci() {
        return shenyurenci;
    }

    public String getDueTime() {
        return dueTime;
    }

    public int getStatus() {
        return status;
    }

    public double getTeamPrice() {
        return teamPrice;
    }

    @Override
    public String toString() {
        return "GroupModelBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", type=" + type +
                ", goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", shopId=" + shopId +
                ", yicanyurenci=" + yicanyurenci +
                ", zongrenci=" + zongrenci +
                ", shenyurenci=" + shenyurenci +
                ", createTime='" + createTime + '\'' +
                ", dueTime='" + dueTime + '\'' +
                ", status=" + status +
                ", teamPrice=" + teamPrice +
                '}';
    }
}
