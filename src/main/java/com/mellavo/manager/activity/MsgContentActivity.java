/*
 * Displays one system message passed in as a serialized SystemMsg extra. The header fields are
 * filled from it, its HTML body is rendered in a WebView behind a progress indicator, and an
 * unread message is marked read on the server. When the message carries a sender shop id, the
 * shop's details are fetched to show its logo and to let the header area open the shop page.
 * Marking read and deleting both raise the msgUpdate preference flag.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.SystemMsg;
import com.mellavo.manager.response.ShopInfoResponse;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

//消息内容
@ContentView(R.layout.ac_mag_content)
public class MsgContentActivity extends BaseActivity {
    @ViewInject(R.id.header_title)
    TextView title;
    @ViewInject(R.id.header_right)
    TextView right;
    @ViewInject(R.id.msg_title)
    TextView msgTitle;
    @ViewInject(R.id.msg_sender)
    TextView msgSender;
    @ViewInject(R.id.msg_date)
    TextView msgDate;
    @ViewInject(R.id.msg_content)
    MyWebView msgContent;
    @ViewInject(R.id.msg_logo)
    ImageView msgLogo;

    /**
     * Must be in the launching intent under the systemMsg key, since every later step reads from
     * it.
     */
    private SystemMsg systemMsg;
    /**
     * Null until getShopInfo succeeds, which can only happen when the sender id is non-zero.
     * msgLayout ignores taps while it is null.
     */
    private ShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        PushAgent.getInstance(context).onAppStart();

        systemMsg = (SystemMsg) getIntent().getSerializableExtra("systemMsg");

        title.setText("消息内容");
        right.setText("删除");
        //如果是未读  变成已读
        if (systemMsg.readFlag == 0) {
            setRead();
        }
        // A sender id of 0 means no shop sent the message, so no logo is fetched and the header
        // tap does nothing.
        if (systemMsg.msgContent.senderId != 0) { // 商铺id
            getShopInfo();
        }
        msgTitle.setText(systemMsg.msgContent.title);
        msgSender.setText(systemMsg.msgContent.sender);
        msgDate.setText(systemMsg.msgContent.sendDate);

        //布局宽高 图标
        ViewGroup.LayoutParams para;
        para = msgLogo.getLayoutParams();
        // Layout params are in pixels, so the logo is 144 pixels square whatever the screen
        // density.
        para.height = 144;
        para.width = 144;
        msgLogo.setLayoutParams(para);

        // Only the WebChromeClient dismisses the progress indicator, once loading reaches 100.
        startProgress(this);
        //WebView
        showWebContent();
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
    public void onDestroy() {
        super.onDestroy();
        //退出页面时清空磁盘缓存
        WDApplication.bitmapUtils.clearDiskCache();
    }

    @OnClick(R.id.header_left)
    void back(View v) {
        finish();
    }

    @OnClick(R.id.header_right)
    void right(View v) {
        CollectionHelper.getInstance().getShopDao().deleteSysMsg(systemMsg.id, sessionId, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // A successful delete raises the flag and closes the screen. On any other
                        // result the screen stays open.
                        PreferenceUtil.saveIntValue(context, "msgUpdate", 1);
                        finish();
                        break;
                }
            }
        });
    }

    //用webview显示消息内容
    private void showWebContent() {
        msgContent.getSettings().setJavaScriptEnabled(false);
        // The body is loaded as an HTML string with no base URL. The null MIME type lets WebView
        // treat it as text/html.
        msgContent.loadDataWithBaseURL(null, systemMsg.msgContent.content, null, "UTF-8", null);

        //WebViewClient主要帮助WebView处理各种通知、请求事件
        msgContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error shows a toast and ends the screen, so a failing link inside the
                // message also closes it.
                view.stopLoading();
                view.clearView();
                SCToastUtil.showToast(context, "页面加载失败,请检查您的网络连接 !");
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are followed inside this WebView instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }
        });

        //WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等

        msgContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 is the progress WebView reports for a finished load.
                if (newProgress == 100) {
                    cancleProgress();
                }
            }
        });

    }

    //将此消息设置成已读
    private void setRead() {
        CollectionHelper.getInstance().getShopDao().showMsg(systemMsg.id, sessionId, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Raising msgUpdate records that this message's read state changed.
                        // Nothing in this class reads the flag.
                        PreferenceUtil.saveIntValue(context, "msgUpdate", 1);
                        break;
                }
            }
        });
    }

    //根据发件者的商铺的ID 获取商家logo 进入商家微店
    private void getShopInfo() {
        CollectionHelper.getInstance().getShopDao().getShopInfo(systemMsg.msgContent.senderId, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ShopInfoResponse response = (ShopInfoResponse) msg.obj;
                        shopInfo = response.result;

                        //显示商家Logo
                        WDApplication.bitmapUtils.display(msgLogo, shopInfo.image);
                        break;
                }
            }
        });
    }

    //点击商家logo 进入商家微店
    @OnClick(R.id.msg_layout)
    void msgLayout(View v) {
        // Before the shop details arrive, or when the message has no shop sender, the tap is
        // ignored.
        if (shopInfo != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("webTitle", shopInfo.name);
            // The shop page address is built by appending the shop id to a fixed prefix.
            intent.putExtra("webUrl", "http://www.shop.example/" + shopInfo.id);
            context.startActivity(intent);
        }
    }
}
