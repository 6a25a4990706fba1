/*
 * Holds one account record: an id, a name, a user name, a password, a session id, a registration
 * time, a balance, a shop id, and a second user id and session id pair under the wf prefix. It is
 * built empty or through the seven-argument constructor, and after that every field is read-only.
 * toString prints all ten fields as they are stored.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 登录用户 (shopService/shoplogin, shopService/getUser)
 */
public class UserInfo implements Serializable {

    private long id;
    private String name = "";
    private String userName = "";
    private String password = "";
    private String sessionId = "";
    private String registTime = "";
    private double money;
    private long shopId;
    /**
     * wfUserId and wfSessionId are kept apart from id and sessionId. The constructor sets neither,
     * so they stay 0 and an empty string unless filled some other way.
     */
    private long wfUserId;
    private String wfSessionId = "";

    public UserInfo() {
    }

    /**
     * Sets seven fields and leaves name, wfUserId and wfSessionId at their defaults. Passing null
     * for userName, password, sessionId or registTime replaces the empty-string default with null.
     */
    public UserInfo(long id, String userName, String password, String sessionId, String registTime, double money, long shopId) {
        this.id = id;
        this.userName = userName;
        this.password = password;
        this.sessionId = sessionId;
        this.registTime = registTime;
        this.money = money;
        this.shopId = shopId;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRegistTime() {
        return registTime;
    }

    public double getMoney() {
        return money;
    }

    public long getShopId() {
        return shopId;
    }

    public long getWfUserId() {
        return wfUserId;
    }

    public String getWfSessionId() {
        return wfSessionId;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", registTime='" + registTime + '\'' +
                ", money=" + money +
                ", shopId=" + shopId +
                ", wfUserId=" + wfUserId +
                ", wfSessionId='" + wfSessionId + '\'' +
                '}';
    }
}
