// Stand-in for the old Umeng share SDK's SocializeConfig: the settings of a UMSocialService. No
// platform SSO handler is registered here, so getSsoHandler answers null for every request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /** The SSO handler registered for this activity request code; none here, so null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    /** Drops the registered share/login listeners; there are none to drop. */
    public void cleanListeners() {
    }
}
