/*
 * Sends the app-building requests of AppDao in the same way as AgencyDaoImpl. Each method builds a
 * fresh parameter map and appends an endpoint path to the shared host prefix. A
 * CustomRequestCallBack then parses the typed reply and reports through the caller's
 * CallBackHandler.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.AppDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.AppPersonResponse;
import com.mellavo.manager.response.AppStatusResponse;
import com.mellavo.manager.response.AppWebResponse;
import com.mellavo.manager.response.CheckPayMoneyResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

public class AppDaoImpl extends BaseDaoImpl implements AppDao{

	private String GET_APP_PERSON = "shopService/getAppPerson";	//显示app模板
	private String GET_APP_PERSON_STATUS = "shopService/getAppPersonStatus";	//显示app是否开启
	private String CHECK_BUILD_APP_PAY_MONEY = "shopService/checkBuildAppPayMoney";	//开启app金额
	/**
	 * The only path in this class under shopWeidian rather than shopService.
	 */
	private String APPLY_BUILD_APP = "shopWeidian/buildApp";	//开启app
	private String SHOPS_APP_URL = "shopService/shopsAppUrl";	//店铺应用app

	@Override
	public void appPerson(String sessionId, int appCategory,
			CallBackHandler handler) {
		// Templates are fetched by session and app category alone, with no shopId.
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("sessionId", sessionId);
		map.put("appCategory", appCategory);
		post("http://www.shop-manager.example/"+GET_APP_PERSON, map, new CustomRequestCallBack<AppPersonResponse>(handler, AppPersonResponse.class));
	}

	@Override
	public void appStatus(long shopId, String sessionId, int appCategory,
			CallBackHandler handler) {
		// Sends the same fields as appPerson plus shopId, and parses the reply as
		// AppStatusResponse.
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		map.put("appCategory", appCategory);
		post("http://www.shop-manager.example/"+GET_APP_PERSON_STATUS, map, new CustomRequestCallBack<AppStatusResponse>(handler, AppStatusResponse.class));
	}

	@Override
	public void checkAppMoney(long shopId, String sessionId,
			long appPersonShopManageId, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// Unlike every other id in this class, this one is concatenated into a String before it is
		// put in the map.
		map.put("appPersonShopManageId", appPersonShopManageId + "");
		post("http://www.shop-manager.example/"+CHECK_BUILD_APP_PAY_MONEY, map, new CustomRequestCallBack<CheckPayMoneyResponse>(handler, CheckPayMoneyResponse.class));
	}

	@Override
	public void applyBuildApp(long shopId, String sessionId, long appManageId,
			String appName, String appLogo, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// appName and appLogo are passed exactly as given, and the reply is only a CommonResponse
		// status.
		map.put("appManageId", appManageId);
		map.put("appName", appName);
		map.put("appLogo", appLogo);
		post("http://www.shop-manager.example/"+APPLY_BUILD_APP, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
	}

	@Override
	public void shopAppUrl(long shopId, String sessionId, CallBackHandler handler) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("shopId", shopId);
		map.put("sessionId", sessionId);
		// Only shop and session are sent, and the reply is parsed as AppWebResponse.
		post("http://www.shop-manager.example/"+SHOPS_APP_URL, map, new CustomRequestCallBack<AppWebResponse>(handler, AppWebResponse.class));
	}

}
