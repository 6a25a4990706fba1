/*
 * Lazily created singleton for the signed-in UserInfo. saveUserInfo writes its user name and
 * password to the app's default SharedPreferences under the GlobalConstant keys.
 */
package com.mellavo.manager.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.mellavo.manager.config.GlobalConstant;
import com.mellavo.manager.model.UserInfo;

public class UserInfoManager {

	public static UserInfoManager userManager = null;
	private UserInfo userInfo = null;
	
	public static UserInfoManager sharedInstance(){
		if (userManager == null) {
			userManager = new UserInfoManager();
		}
		return userManager;
	}
	
	/**
	 * With no user set, this returns a new UserInfo that is not stored.
	 */
	public static UserInfo getUserInfo() {
		return sharedInstance().userInfo == null ? new UserInfo() : sharedInstance().userInfo;
	}

	public static void setUserInfo(UserInfo userInfo) {
		sharedInstance().userInfo = userInfo;
	}
	
	public static void saveUserInfo(Context context) {
		// When no user was set, the fields of a freshly built UserInfo are what gets written.
		UserInfo info = getUserInfo();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		editor.putString(GlobalConstant.PREFERENCE_KEY_USER_NAME, info.userName);
		editor.putString(GlobalConstant.PREFERENCE_KEY_PASSWORD, info.password);
		// commit writes synchronously and returns only after the preferences are saved.
		editor.commit();
	}
	
}
