/*
 * Shared keys and request codes, so every screen reads and writes the same default
 * SharedPreferences entries, Intent extras and activity results under identical names.
 */
package com.mellavo.manager.config;

public class GlobalConstant {
	/**
	 * UserInfoManager.saveUserInfo writes under the user name and password keys.
	 */
	public final static String PREFERENCE_KEY_USER_NAME = "preference_key_user_name";
	public final static String PREFERENCE_KEY_PASSWORD = "preference_key_password";
	public final static String PREFERENCE_KEY_REMPSW = "preference_key_rempsw";
	public final static String PREFERENCE_KEY_USERID = "preference_key_userid";
	public final static String PREFERENCE_KEY_SESSIONID = "preference_key_sessionid";
	public final static String PREFERENCE_KEY_SHOPID = "preference_key_shopid";
	public final static String PREFERENCE_KEY_CROP = "preference_key_crop";
	
	public final static String EXTRA_KEY_PRODUCT = "extra_product";
	public final static String EXTRA_KEY_PRODUCTTYPE = "extra_producttype";
	
	public final static String EXTRA_KEY_ORDER_LIST = "extra_order_list";
	public final static String EXTRA_KEY_ORDER = "extra_order";
	public final static String EXTRA_KEY_ISREGISTER = "extra_isregister";
	public final static String EXTRA_KEY_MESSAGE = "extra_message";
	/**
	 * The string value differs from the constant's name, so callers must use the constant rather
	 * than retype the literal.
	 */
	public final static String EXTRA_KEY_MESSAGE_FLAG = "extra_message_title";
	public final static String EXTRA_KEY_WEB_URL = "extra_web_url";
	public final static String EXTRA_KEY_WEB_TITLE = "extra_web_title";
	
	/**
	 * Request codes passed when starting a screen for a result; they must stay distinct so the
	 * returning results can be told apart.
	 */
	public final static int REQUEST_CODE_PRODUCT = 200;
	public final static int REQUEST_CODE_PRODUCTTYPE = 201;
	
	public final static String EXTRA_KEY_DATA_STATISTICS = "extra_data_statistics";
	
	public final static String EXTRA_KEY_SHOP_VISITOR = "extra_shop_visitor";
	
	public final static String WX_PAY_APP_ID = "YOUR_WX_APP_ID";
}
