/*
 * Holds a user id and session id pair with getters, setters and a toString that prints both; the
 * session id starts as an empty string and the user id as 0.
 */
package com.mellavo.manager.http.entry;

public class WangPay {
    private long wfUserId;
    private String wfSessionId = "";


    @Override
    public String toString() {
        return "WangPay{" +
                "wfUserId=" + wfUserId +
                ", wfSessionId='" + wfSessionId + '\'' +
                '}';
    }

    public long getWfUserId() {
        return wfUserId;
    }

    public void setWfUserId(long wfUserId) {
        this.wfUserId = wfUserId;
    }

    public String getWfSessionId() {
        return wfSessionId;
    }

    public void setWfSessionId(String wfSessionId) {
        this.wfSessionId = wfSessionId;
    }
}
