/*
 * Holds the generation status of a shop's app as returned by shopService/getAppPersonStatus.
 * Getters expose only type, genStatus, appLogo and appName. The other eight fields, including
 * downUrl and isEnable, are reachable only through toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * APP生成状态 (shopService/getAppPersonStatus)
 */
public class AppStatus implements Serializable {

    private long id;
    private long shopId;
    private String joinDate = "";
    private String joinTime = "";
    private int appManageId;
    private String versionName = "";
    private int type;
    /**
     * Kept as a raw int. The class does not interpret its values, so getGenStatus hands back
     * exactly what was stored.
     */
    private int genStatus;
    private String appLogo = "";
    private String appName = "";
    private int isEnable;
    private String downUrl = "";

    public int getType() {
        return type;
    }

    public int getGenStatus() {
        return genStatus;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String toString() {
        return "AppStatus{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", joinDate='" + joinDate + '\'' +
                ", joinTime='" + joinTime + '\'' +
                ", appManageId=" + appManageId +
                ", versionName='" + versionName + '\'' +
                ", type=" + type +
                ", genStatus=" + genStatus +
                ", appLogo='" + appLogo + '\'' +
                ", appName='" + appName + '\'' +
                ", isEnable=" + isEnable +
                ", downUrl='" + downUrl + '\'' +
                '}';
    }
}
