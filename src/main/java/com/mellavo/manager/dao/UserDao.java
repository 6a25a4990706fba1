/*
 * Declares callback-style account operations: login, user info, password change and recovery,
 * captcha, registration, shop applications and shop rank. Each returns void and reports through
 * the CallBackHandler passed last.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

public interface UserDao {
	
	/**
	 * login takes no session id, and along with the credentials it passes device details as plain
	 * strings.
	 */
	void login(String username,String password, String imei, String model, String osVersion, CallBackHandler callBackHandler);

	void getUserInfo(String sessionId,String timestamp, CallBackHandler callBackHandler);

	void modifyPassword(String sessionId, String password, String newPassword, String newPassword2, CallBackHandler callBackHandler);

	void findPassword(String phone, CallBackHandler callBackHandler);

	/**
	 * Same parameters in the same order as addShopApplay, except for the extra long id placed
	 * before the session id.
	 */
	void editShopApplay(long shopId,long id, String sessionid, String id2, int i,
			String linkname, String phone, String address, String province, String city,
			String district, String email, String remark, CallBackHandler callBackHandler);

	void getCaptcha(String phone, String type, CallBackHandler callBackHandler);

	void register(String phone, String password, String captcha, String inviteCode, CallBackHandler callBackHandler);

	void addShopApplay(long sid,String sessionid, String id, int i, String linkname,
			String phone, String address, String province, String city, String district, String email, String remark, CallBackHandler callBackHandler);

	void shopRank(long shopId, String sessionId, CallBackHandler callBackHandler);
}
