package com.mellavo.manager.activity;

/**
 * 在线支付 (web pay, layout ac_web): the paid screens open the server's
 * NetPayMent_netPayMentPayTran?shopId&sessionId&payId page here with request code 102 and check the
 * payment (QueryPayStatusApi) only when this screen returns result 10. The payment page here
 * answers unpaid, so this screen only shows the page and closes without a result: the caller's
 * pay record stays unpaid and the caller stays as it was. Callers send only "webUrl".
 */
public class ZSWebActivity extends WebActivity {

    @Override
    protected String readWebTitle() {
        String t = super.readWebTitle();
        return t == null || t.length() == 0 ? "在线支付" : t;
    }
}
