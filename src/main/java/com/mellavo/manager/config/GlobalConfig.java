package com.mellavo.manager.config;

import java.util.HashMap;
import java.util.Map;

public class GlobalConfig {

    //微信
    public static final String WX_XIN_APP_ID = "WX_APP_ID_PLACEHOLDER";


    public static final String IMAGE_URL = "http://img.example/img/i/YM0000-";
    public static final String WEI_TALK_URL = "http://talk.example/";
    /**
     * Team order labels keyed by status code. 10 and 100 are the refund states, and -1 is
     * cancelled.
     */
    public static Map<Integer, String> teamOrderStatusMap = new HashMap<>();

    public static Map<Integer, String> statusMap;

    static {
        teamOrderStatusMap.put(-1, "已取消");
        teamOrderStatusMap.put(0, "待支付");
        teamOrderStatusMap.put(1, "已支付");
        teamOrderStatusMap.put(2, "待发货");
        teamOrderStatusMap.put(3, "待收货");
        teamOrderStatusMap.put(4, "完成");
        teamOrderStatusMap.put(10, "申请退款中");
        teamOrderStatusMap.put(100, "退款完成");
    }


    static {
        // This map numbers statuses on its own scheme, so a code can carry a different label here.
        // For example, 1 means paid in teamOrderStatusMap but awaiting shipment here.
        statusMap = new HashMap<>();
        statusMap.put(0, "待付款");
        statusMap.put(1, "待发货");
        statusMap.put(2, "待收货");
        statusMap.put(3, "待评价");
        statusMap.put(4, "完成交易");
    }

    /**
     * Every network layer passes its address through here: with the system property mellavo.server
     * set (e.g. http://127.0.0.1:8123/), the scheme and host are replaced by it; unset, the url stays.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("mellavo.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+/?", server.endsWith("/") ? server : server + "/");
    }

}
