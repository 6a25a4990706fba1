// Stand-in for the Alipay SDK's PayTask: a payment service that never takes money. pay() answers
// at once (it may be called on any thread) as Alipay does when the user leaves the payment
// unfinished:  resultStatus={6001};memo={用户中途取消};result={}
// i.e. status 6001, not 9000 (paid) nor 8000 (being confirmed), so the caller reads it as unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String UNPAID_RESULT = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /** @param orderInfo the signed order string from the server; not used */
    public String pay(String orderInfo) {
        return UNPAID_RESULT;
    }
}
