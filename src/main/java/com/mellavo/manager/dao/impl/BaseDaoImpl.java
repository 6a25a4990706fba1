/*
 * Keeps one HTTP client shared by every DAO subclass, plus a post helper. The helper turns a
 * key/value map into form body parameters, logs the request with the session value masked, and
 * hands it to the client for an asynchronous POST.
 */
package com.mellavo.manager.dao.impl;

import android.util.Log;

import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Dao层实现基类
 * 
 */
public class BaseDaoImpl {

	/**
	 * The field is static, so its timeouts and charset are set once here and apply to every
	 * subclass instance.
	 */
	protected static HttpUtils httpClient;

	static {
		// Every send of the DAO layer goes through here, so the server setting reaches them all.
		httpClient = new HttpUtils(10000) {
			@Override
			public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
				super.send(method, GlobalConfig.serverUrl(url), params, callBack);
			}
		};
		httpClient.configSoTimeout(20000);
		httpClient.configResponseTextCharset("UTF-8");
	}

	/**
	 * The caller's map is cleared after sending, so each call needs a freshly filled map; its
	 * values are copied into params before that.
	 */
	protected <T> void post(String url, Map<Object, Object> map, CustomRequestCallBack<T> customRequestCallBack) {
		// 获取参数对象
		RequestParams params = new RequestParams();
		Set<Map.Entry<Object, Object>> set = map.entrySet();
		Iterator<Map.Entry<Object, Object>> it = set.iterator();
		// 打印log
		String log = url + "?";
		while (it.hasNext()) {
			Map.Entry<Object, Object> me = it.next();
			// 会话ID不写入日志
			Object logValue = "sessionId".equals(me.getKey()) ? "***" : me.getValue();
			log += me.getKey() + "=" + logValue + "&";
			// Keys and values are turned into text with + "", so a null value is sent as "null".
			params.addBodyParameter(me.getKey() + "", me.getValue() + "");
		}
		// Drops the trailing '&' (url u with {x=1} logs u?x=1), or the bare '?' when the map is
		// empty.
		Log.d("CallBackHandler", log.substring(0, log.length() - 1));
		// 访问网络
		httpClient.send(HttpRequest.HttpMethod.POST, url, params, customRequestCallBack);
		// 清空参数集合
		map.clear();
	}

}
