/*
 * Holds one group-buy product. It has ids for itself, its shop, its city and its category, plus
 * descriptive text and images, three prices, a status with check time and remark, group settings,
 * sales and stock counts, and a specs string. Every field is read-only except isOpen, which has a
 * setter so the open flag can be switched on an existing object. String fields start empty and
 * numbers start at zero, and toString prints all 26 fields.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 拼团商品
 */
public class TeamGoods implements Serializable {

    private long id;
    private long shopId;
    private long cityId;
    private long categoryId;
    private String name = "";
    private String image = "";
    private String pics = "";
    private String description = "";
    /**
     * personPrice, teamPrice and marketPrice are stored separately. This class neither derives one
     * from another nor checks their relative order.
     */
    private double personPrice;
    private double teamPrice;
    private double marketPrice;
    private String createTime = "";
    private int status;
    private String checkTime = "";
    private String remark = "";
    private int isDelete;
    /**
     * rebateTeam, fixedTeam, teamSum, teamDueHour and rebateDueHour are ints returned as given,
     * with no range check, so a zero or negative value passes through unchanged.
     */
    private int rebateTeam;
    private int fixedTeam;
    private int teamSum;
    private int salesNum;
    private int stockNum;
    private int isOpen;
    private int recommend;
    private int teamDueHour;
    private int rebateDueHour;
    /**
     * specs is a single string rather than a list of Specification objects, and this class does
     * not parse it.
     */
    private String specs = "";

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPics() {
        return pics;
    }

    public String getDescription() {
        return description;
    }

    public double getPersonPrice() {
        return personPrice;
    }

    public double getTeamPrice() {
        return teamPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public int getRebateTeam() {
        return rebateTeam;
    }

    public int getFixedTeam() {
        return fixedTeam;
    }

    public int getTeamSum() {
        return teamSum;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getIsOpen() {
        return isOpen;
    }

    /**
     * This is the only setter in the class. It stores the flag as given, so the caller decides
     * which values mean open and closed.
     */
    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getTeamDueHour() {
        return teamDueHour;
    }

    public int getRebateDueHour() {
        return rebateDueHour;
    }

    public String getSpecs() {
        return specs;
    }

    @Override
    public String toString() {
        return "TeamGoods{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", cityId=" + cityId +
                ", categoryId=" + categoryId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", pics='" + pics + '\'' +
                ", description='" + description + '\'' +
                ", personPrice=" + personPrice +
                ", teamPrice=" + teamPrice +
                ", marketPrice=" + marketPrice +
                ", createTime='" + createTime + '\'' +
                ", status=" + status +
                ", checkTime='" + checkTime + '\'' +
                ", remark='" + remark + '\'' +
                ", isDelete=" + isDelete +
                ", rebateTeam=" + rebateTeam +
                ", fixedTeam=" + fixedTeam +
                ", teamSum=" + teamSum +
                ", salesNum=" + salesNum +
                ", stockNum=" + stockNum +
                ", isOpen=" + isOpen +
                ", recommend=" + recommend +
                ", teamDueHour=" + teamDueHour +
                ", rebateDueHour=" + rebateDueHour +
                ", specs='" + specs + '\'' +
                '}';
    }
}
