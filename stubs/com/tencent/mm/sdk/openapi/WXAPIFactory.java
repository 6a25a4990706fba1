// Stand-in for the old WeChat SDK's WXAPIFactory: gives out an IWXAPI that answers as if WeChat
// is not installed on the device: getWXAppSupportAPI() is 0 and isWXAppInstalled() is false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
