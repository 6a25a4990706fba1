// Stand-in for the old Umeng share SDK's UMSsoHandler: a platform's single-sign-on handler that
// takes the activity result of its login screen. None is ever registered here (see
// SocializeConfig.getSsoHandler).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
