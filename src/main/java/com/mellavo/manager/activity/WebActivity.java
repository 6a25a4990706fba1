package com.mellavo.manager.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页 (layout ac_web): shows the page of the "webUrl" extra under the "webTitle" extra. The
 * legacy screens send the same two values as "extra_web_url" / "extra_web_title", which are read
 * when the first pair is missing. "inputMode" 1 (the IM chat pages) lets the keyboard resize the
 * page so the chat input stays visible.
 * <p>
 * Back walks the page history first, then closes the screen through {@link #closePage()}; this
 * screen returns no result. The other web screens (ZSWebActivity, WebActivityWithJs,
 * AdsWebActivity, TBWebActivity) extend it and change only what their callers need.
 */
public class WebActivity extends BaseActivity {

    protected WebView mWebView;
    protected TextView title;
    protected TextView right;

    /** 页面标题 */
    protected String webTitle;
    /** 页面地址 */
    protected String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("inputMode", 0) == 1) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.ac_web);

        mWebView = (WebView) findViewById(R.id.webview);
        title = (TextView) findViewById(R.id.header_title);
        right = (TextView) findViewById(R.id.header_right);
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        right.setVisibility(View.GONE);

        webTitle = readWebTitle();
        webUrl = readWebUrl();
        title.setText(webTitle == null ? "" : webTitle);

        initWebView();
        if (webUrl == null || webUrl.length() == 0) {
            SCToastUtil.showToast(this, "页面地址为空");
            return;
        }
        mWebView.loadUrl(GlobalConfig.serverUrl(webUrl));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /** 标题: "webTitle", else "extra_web_title" */
    protected String readWebTitle() {
        String t = getIntent().getStringExtra("webTitle");
        return t != null ? t : getIntent().getStringExtra("extra_web_title");
    }

    /** 地址: "webUrl", else "extra_web_url" */
    protected String readWebUrl() {
        String u = getIntent().getStringExtra("webUrl");
        return u != null ? u : getIntent().getStringExtra("extra_web_url");
    }

    /**
     * 初始化WebView: JavaScript and DOM storage on, links stay inside the page, phone links dial,
     * app packages and other schemes go to the system.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebActivity.this.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                SCToastUtil.showToast(WebActivity.this, "页面加载失败,请检查您的网络连接 !");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // 下载链接（如APP安装包）交给系统浏览器
                openOutside(url);
            }
        });
        onWebViewReady(mWebView);
    }

    /** Called once the WebView is set up and before the first page loads. */
    protected void onWebViewReady(WebView webView) {
    }

    /** Called when a page has finished loading. */
    protected void onPageFinished(String url) {
    }

    /**
     * @return true when this screen handled the url itself
     */
    protected boolean overrideUrl(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("tel:")) {
            sendTel(url);
            return true;
        }
        if (url.contains(".apk") || !(url.startsWith("http://") || url.startsWith("https://"))) {
            openOutside(url);
            return true;
        }
        String target = GlobalConfig.serverUrl(url);
        if (!target.equals(url)) {
            view.loadUrl(target);
            return true;
        }
        return false;
    }

    /** Opens a url in another app; a url no app can open is ignored. */
    protected void openOutside(String url) {
        try {
            sendUrl(url);
        } catch (ActivityNotFoundException e) {
            SCToastUtil.showToast(this, "无法打开该链接");
        }
    }

    /** Closes the screen; subclasses set their result here. */
    protected void closePage() {
        finish();
    }

    /** Back walks the page history first, then closes the screen. */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            closePage();
        }
    }
}
