/*
 * Displays one system message as a web page and reports back to the opening screen what happened
 * to it. onCreate reads the title, the serialized SystemMsg and the URL from the intent extras. It
 * marks the message read on the server when its readFlag is 0, then configures and loads the
 * WebView. Leaving by the header back button, or by the back key once the page history is
 * exhausted, returns result 1 with the possibly updated message. A delete confirmed by the server
 * returns result 2.
 */
package com.mellavo.manager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.SystemMsg;
import com.mellavo.manager.http.entry.api.DeleteSysMsgApi;
import com.mellavo.manager.http.entry.api.ShowMsgApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 新闻web页面
 */

public class NewsWebActivity extends BaseActivity {

    /**
     * Bound in onCreate and destroyed in onDestroy after super.onDestroy.
     */
    @Bind(R.id.webview)
    WebView mWebView;
    /**
     * WebView链接
     */
    private String mUrl;

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;

    /**
     * Copy of the message taken from the intent; the readFlag set after a successful read request
     * travels back to the caller in the result intent.
     */
    private SystemMsg systemMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("webTitle"));
        right.setText("删除");

        systemMsg = (SystemMsg) getIntent().getSerializableExtra("systemMsg");

        // The systemMsg extra must be present, because its readFlag is read here without a null
        // check.
        if (systemMsg.getReadFlag() == 0) {
            setRead();
        }

        //初始化
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    /**
     * 初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        mUrl = getIntent().getStringExtra("webUrl");
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are switched on so pages that depend on scripts and web
        // storage can render.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error stops the page, clears it, shows a toast and closes the activity,
                // so no result is set on this path.
                view.stopLoading();
                view.clearView();
                SCToastUtil.showToast(NewsWebActivity.this, "页面加载失败,请检查您的网络连接 !");
                NewsWebActivity.this.finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.indexOf(".apk") != -1) {
                    sendUrl(url);
                } else if (url.indexOf("tel:") != -1) {
                    //如果是电话
                    sendTel(url);
                } else if (url.indexOf("tmast://") != -1) {
                    sendUrl(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when nothing is left does it return result 1
        // with the message, the same way the header back button does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("systemMsg", systemMsg);
            setResult(1, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置已读
     */
    private void setRead() {
        ShowMsgApi showMsgApi = new ShowMsgApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Only the local copy changes, and only on success; a failed request leaves
                // readFlag at 0.
                systemMsg.setReadFlag(1);
            }
        }, this);

        showMsgApi.setId(systemMsg.getId());
        showMsgApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(showMsgApi);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                Intent intent = new Intent();
                intent.putExtra("systemMsg", systemMsg);
                setResult(1, intent);
                finish();
                break;
            case R.id.header_right:
                // Setting result 2 and finishing happen only in onNext, so the screen stays open
                // until the server confirms the delete.
                DeleteSysMsgApi deleteSysMsgApi = new DeleteSysMsgApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("systemMsg", systemMsg);
                        setResult(2, intent1);
                        finish();
                    }
                }, this);

                deleteSysMsgApi.setId(systemMsg.getId());
                deleteSysMsgApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(deleteSysMsgApi);
                break;
        }
    }
}
