/*
 * Stores a team leader's rebate summary (team size, total rebate amount and the leader's share)
 * with no logic beyond storage.
 */
package com.mellavo.manager.http.entry;

/**
 * 团长返利表
 * */

public class TeamRebate {

    private long id;
    private int teamSum = 0;//团队总人数，直属、后代
    private double backMoney = 0;//总返利金额
    /**
     * Held as a double and not derived from backMoney; the two are set independently.
     */
    private double teamerMoney = 0;//团长比例

    public TeamRebate() {
    }

    /**
     * Sets only the three figures; id stays 0 until setId is called.
     */
    public TeamRebate(int teamSum, double backMoney, double teamerMoney) {
        this.teamSum = teamSum;
        this.backMoney = backMoney;
        this.teamerMoney = teamerMoney;
    }

    @Override
    public String toString() {
        // Leaves out id, so two rebates with different ids can print identically.
        return "TeamRebate{" +
                "teamSum=" + teamSum +
                ", backMoney=" + backMoney +
                ", teamerMoney=" + teamerMoney +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTeamSum() {
        return teamSum;
    }

    public void setTeamSum(int teamSum) {
        this.teamSum = teamSum;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public double getTeamerMoney() {
        return teamerMoney;
    }

    public void setTeamerMoney(double teamerMoney) {
        this.teamerMoney = teamerMoney;
    }
}
