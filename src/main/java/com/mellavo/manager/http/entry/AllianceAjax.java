/*
 * Carries one row of alliance statistics: which group and which pair of shops a visit belongs to,
 * when it happened, and the counts and money tallied for it. The class only stores and returns
 * values. clickTimes, overTimes and gainMoney are not related to or checked against each other
 * here, so any consistency between them comes from whoever fills the object.
 */
package com.mellavo.manager.http.entry;

/**
 *  联盟统计结果
 */

public class AllianceAjax {
    private long id;
    /**
     * Date and time are kept as separate strings that both start empty, and no format is parsed or
     * enforced.
     */
    private String visitDate ="";//日期
    /**
     * An int while the two shop IDs below are long, so a group ID beyond int range cannot be held
     * here.
     */
    private int unionSpreadGroupId;//联盟推广分组ID
    private long isSpreadShopId;//发布联盟店铺ID
    private long forSpreadShopId;//被联盟店铺ID
    /**
     * Both counts default to zero when absent, and nothing here keeps overTimes at or below
     * clickTimes.
     */
    private int clickTimes;//点击次数
    private String visitTime ="";//访问时间

    private int overTimes;//有效次数
    private double gainMoney;//有效金额

    /**
     * One-line dump for logs, with the two string fields single-quoted and everything else printed
     * bare.
     */
    @Override
    public String toString() {
        return "AllianceAjax{" +
                "id=" + id +
                ", visitDate='" + visitDate + '\'' +
                ", unionSpreadGroupId=" + unionSpreadGroupId +
                ", isSpreadShopId=" + isSpreadShopId +
                ", forSpreadShopId=" + forSpreadShopId +
                ", clickTimes=" + clickTimes +
                ", visitTime='" + visitTime + '\'' +
                ", overTimes=" + overTimes +
                ", gainMoney=" + gainMoney +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public int getUnionSpreadGroupId() {
        return unionSpreadGroupId;
    }

    public void setUnionSpreadGroupId(int unionSpreadGroupId) {
        this.unionSpreadGroupId = unionSpreadGroupId;
    }

    public long getIsSpreadShopId() {
        return isSpreadShopId;
    }

    public void setIsSpreadShopId(long isSpreadShopId) {
        this.isSpreadShopId = isSpreadShopId;
    }

    public long getForSpreadShopId() {
        return forSpreadShopId;
    }

    public void setForSpreadShopId(long forSpreadShopId) {
        this.forSpreadShopId = forSpreadShopId;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public int getOverTimes() {
        return overTimes;
    }

    public void setOverTimes(int overTimes) {
        this.overTimes = overTimes;
    }

    public double getGainMoney() {
        return gainMoney;
    }

    public void setGainMoney(double gainMoney) {
        this.gainMoney = gainMoney;
    }
}
