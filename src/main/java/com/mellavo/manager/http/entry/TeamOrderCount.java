/*
 * Holds four counts of group-buy orders, one per stage, as a plain bean with no constructor
 * arguments and no logic.
 */
package com.mellavo.manager.http.entry;

public class TeamOrderCount {

    /**
     * All four counters start at 0 and accept any int; nothing makes them add up to a total or
     * stay non-negative.
     */
    private int teaming;//待成团
    private int waitSend;//待发货
    private int waitRecive;//待收货
    private int finish;//已完成

    public TeamOrderCount() {
    }

    @Override
    public String toString() {
        // Prints the four counts in declaration order.
        return "TeamOrderCount{" +
                "teaming=" + teaming +
                ", waitSend=" + waitSend +
                ", waitRecive=" + waitRecive +
                ", finish=" + finish +
                '}';
    }

    public int getTeaming() {
        return teaming;
    }

    public void setTeaming(int teaming) {
        this.teaming = teaming;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(int waitSend) {
        this.waitSend = waitSend;
    }

    public int getWaitRecive() {
        return waitRecive;
    }

    public void setWaitRecive(int waitRecive) {
        this.waitRecive = waitRecive;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
