// Stand-in for the old Umeng share SDK's UMSocialService: the share controller (type of
// BaseActivity.mController); only its configuration is used.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {

    SocializeConfig getConfig();
}
