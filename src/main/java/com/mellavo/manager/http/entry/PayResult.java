package com.mellavo.manager.http.entry;

import android.text.TextUtils;

/**
 * 支付宝支付结果，由 PayTask.pay() 返回的字符串解析而来，格式为
 * resultStatus={9000};memo={...};result={...}
 * resultStatus 9000 成功，8000 等待确认，其他为失败。
 */
public class PayResult {

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    /**
     * Reads the key={value} parts in order. A value ends at the next "};" (or at the last "}"),
     * so a memo may itself hold ";" or "}".
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        int pos = 0;
        while (pos < rawResult.length()) {
            int open = rawResult.indexOf("={", pos);
            if (open < 0) {
                break;
            }
            String key = rawResult.substring(pos, open).trim();
            int end = rawResult.indexOf("};", open + 2);
            if (end < 0) {
                end = rawResult.lastIndexOf('}');
            }
            if (end < open + 2) {
                break;
            }
            String value = rawResult.substring(open + 2, end);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
            pos = end + 2;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
