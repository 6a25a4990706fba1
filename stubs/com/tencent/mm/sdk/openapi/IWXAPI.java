// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): the handle on the
// WeChat app. See WXAPIFactory: the handle given out here answers as if WeChat is not installed.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** The API level of the installed WeChat, 0 when WeChat is not installed. */
    int getWXAppSupportAPI();

    boolean isWXAppInstalled();
}
