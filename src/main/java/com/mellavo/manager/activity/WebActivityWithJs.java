package com.mellavo.manager.activity;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 联盟推广 page (layout ac_web): HomeActivity opens the server's unionSpreadPage with
 * request code 102 and refreshes the user's balance when this screen returns result 1. The page
 * publishes and pays inside itself, so this screen always closes with result 1.
 * <p>
 * The page gets a JavaScript object named {@value #JS_NAME} whose {@code close()} closes this
 * screen (with result 1), e.g. {@code window.android.close()} after publishing.
 */
public class WebActivityWithJs extends WebActivity {

    public static final String JS_NAME = "android";

    @Override
    protected void onWebViewReady(WebView webView) {
        webView.addJavascriptInterface(new JsBridge(), JS_NAME);
    }

    @Override
    protected void closePage() {
        setResult(1);
        finish();
    }

    /** 页面调用的方法 */
    public class JsBridge {

        @JavascriptInterface
        public void close() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closePage();
                }
            });
        }
    }
}
