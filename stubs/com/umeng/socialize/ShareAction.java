// Stand-in for Umeng share's ShareAction: builds one share and sends it. No share app (WeChat,
// QQ) can be installed here, so share() answers as the share service does when the platform's app
// is missing: on the main thread, listener.onStart(platform) and then listener.onError(platform,
// Throwable whose message says the app is not installed). Nothing is shared.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                l.onError(p, new Throwable("没有安装应用 (" + appName(p) + " is not installed)"));
            }
        });
    }

    private static String appName(SHARE_MEDIA p) {
        if (p == SHARE_MEDIA.WEIXIN || p == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "WeChat";
        }
        if (p == SHARE_MEDIA.QQ || p == SHARE_MEDIA.QZONE) {
            return "QQ";
        }
        return String.valueOf(p);
    }
}
