/*
 * Carries the six values of one WeChat payment as strings. They are exposed only through getters;
 * the class has no setters and no constructor arguments, and toString prints every field.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class WXPay implements Serializable {

    /**
     * Each field starts as an empty string, so a getter returns "" for anything that was never
     * filled.
     */
    private String appid = "";
    private String partnerid = "";
    private String prepayid = "";
    private String noncestr = "";
    private String timestamp = "";
    private String sign = "";

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, sign included.
        return "WXPay{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
