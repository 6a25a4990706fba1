/*
 * Wraps the single payInfo string of an Alipay payment, which stays the empty string until it is
 * set.
 */
package com.mellavo.manager.http.entry;

/**
 *  支付宝支付信息
 */

public class AlipayInfo {

    private String payInfo ="";

    @Override
    public String toString() {
        return "AlipayInfo{" +
                "payInfo='" + payInfo + '\'' +
                '}';
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
