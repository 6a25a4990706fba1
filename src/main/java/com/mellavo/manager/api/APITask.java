/*
 * Runs one API request through AQuery and reports the outcome to an APIHandler as Messages. The
 * constructor fixes the address from the request's api name. start goes straight to the network,
 * while startWithCache first replays the last good JSON saved under that name and then fetches
 * fresh data. Every response goes through jsonCallback, which checks the code field, optionally
 * saves the raw JSON, builds the request's response class and sends OK, ERROR, EXCEPTION or
 * SERVER_ERROR.
 */
package com.mellavo.manager.api;

import android.content.Context;
import android.os.Message;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.mellavo.manager.api.request.ApiRequestBase;
import com.mellavo.manager.api.response.ApiResponseBase;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.api.utils.ParseUtils;
import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.utils.NetworkUtils;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCLog;
import com.mellavo.manager.utils.ThreadPoolUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API请求任务
 */
public class APITask {
	private static final String TAG = "MellaVoManager_API";

	private Context mContext = null;
	private boolean isCacheEnabled = false;
	private APIHandler mHandler;

	private AQuery aquery = null;

	private String url = null;
	ApiRequestBase<ApiResponseBase> request = null;

	/**
	 * 构造函数
	 * 
	 * @param aq
	 *            AQuery
	 * @param request
	 *            请求
	 * @param handler
	 *            APIHandler
	 */
	public APITask(AQuery aq, ApiRequestBase request, APIHandler handler) {
		this.aquery = aq;
		// The address is built once here, so a task is tied to one api name; that same name is the
		// cache key in the preferences.
		this.url = GlobalConfig.serverUrl("https://shop-api.example/" + request.getApiName());
		this.request = request;
		this.mHandler = handler;
	}

	/**
	 * 执行请求--不缓存数据
	 * 
	 * @param context
	 *            程序上下文
	 */
	public void start(Context context) {
		this.mContext = context;
		this.isCacheEnabled = false;
		if (NetworkUtils.checkAvailable(context)) {
			ajaxRequest();
		} else {
			Message msg = new Message();
			msg.what = APIHandler.NET_ERROR;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 执行请求--缓存数据
	 * 
	 * @param context
	 *            程序上下文
	 */
	public void startWithCache(Context context) {
		this.mContext = context;
		this.isCacheEnabled = true;

		ThreadPoolUtils.execute(new Runnable() {
			// This is a field initializer of the anonymous class, so the cache is read when the
			// Runnable is created, on the calling thread, before execute receives it.
			final String jsonString = PreferenceUtil.readStringValue(mContext,
					request.getApiName());

			@Override
			public void run() {
				boolean cacheDelivered = false;

				// A cached copy is sent as OK before the network call, so with a network up the
				// handler can get OK twice: cached data first, fresh data later.
				if (jsonString.length() > 0) {
					try {
						JSONObject json = new JSONObject(jsonString);
						ApiResponseBase response = request.getResponseClass()
								.newInstance();
						response.parseJsonData(json);
						Message msg = new Message();
						msg.what = APIHandler.OK;
						msg.obj = response;
						mHandler.sendMessage(msg);
						cacheDelivered = true;
					} catch (InstantiationException e1) {
						e1.printStackTrace();
					} catch (IllegalAccessException e2) {
						e2.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// 有网络就不返回网络错误码
				if (NetworkUtils.checkAvailable(mContext)) {
					ajaxRequest();
				} else {
					// When offline and a cached copy was already delivered, no NET_ERROR is sent,
					// so the handler only ever sees the stale data.
					if (!cacheDelivered) {
						Message msg = new Message();
						msg.what = APIHandler.NET_ERROR;
						mHandler.sendMessage(msg);
					}
				}

			}
		});
	}

	/**
	 * AJAX请求
	 */
	public void ajaxRequest() {
		ParamsHashMap params = request.getParams();
		SCLog.w(TAG, "url： " + url);
		// 只记录参数名，避免密码等敏感值写入日志
		SCLog.d(TAG, "request： " + params.keySet());
		aquery.ajax(url, params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						jsonCallback(url, object, status);
					}
				});
	}

	/**
	 * Json回调
	 * 
	 * @param url
	 *            api地址
	 * @param json
	 *            返回数据
	 * @param status
	 *            状态
	 */
	public void jsonCallback(String url, JSONObject json, AjaxStatus status) {
		if (json != null) {
			SCLog.i(TAG, "response： " + json.toString());
			try {
				if (checkSuccess(json)) {
					// Only responses whose code is 1 reach this point, so an error reply never
					// overwrites earlier good data in the cache.
					if (isCacheEnabled) {
						PreferenceUtil.saveStringValue(mContext,
								request.getApiName(), json.toString());
					}
					ApiResponseBase response = request.getResponseClass()
							.newInstance();
					response.parseJsonData(json);
					System.out.println("APIHandler.OK");
					Message msg = new Message();
					msg.what = APIHandler.OK;
					msg.obj = response;
					mHandler.sendMessage(msg);
				}
			} catch (InstantiationException e1) {
				// Instantiation failures are only logged, and the handler receives no message at
				// all.
				System.out.println("111111111111111111111111");
				e1.printStackTrace();
				SCLog.e(TAG, e1.getMessage());
			} catch (IllegalAccessException e2) {
				System.out.println("22222222222222222222222222");
				e2.printStackTrace();
				SCLog.e(TAG, e2.getMessage());
			} catch (JSONException e) {
				System.out.println("APIHandler.EXCEPTION");
				Message msg = new Message();
				msg.what = APIHandler.EXCEPTION;
				msg.obj = e.getMessage();
				mHandler.sendMessage(msg);
				SCLog.e(TAG, e.getMessage());
			}
		} else {
			// A null JSON from the tbMove/tbVerifyfast endpoint (TA_VERIFYFAST) sends nothing, so
			// its caller gets no message when that request fails.
			if(!url.contains("tbMove/tbVerifyfast")){
				System.out.println("APIHandler.SERVER_ERROR");
				Message msg = new Message();
				msg.what = APIHandler.SERVER_ERROR;
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 检查数据是否请求成功
	 * 
	 * @param json
	 *            数据JSON
	 * @return respond code为1时返回true
	 */
	public boolean checkSuccess(JSONObject json) throws JSONException {
		boolean ret = true;
		// Any code other than 1 sends ERROR with the msg field as its text and returns false, so
		// jsonCallback builds no response. The ERROR message is sent here, not by the caller.
		if (!(ParseUtils.getJsonInt(json, "code") == 1)) {
			System.out.println("APIHandler.ERROR");
			Message msg = new Message();
			msg.what = APIHandler.ERROR;
			msg.obj = ParseUtils.getJsonString(json, "msg");
			mHandler.sendMessage(msg);
			ret = false;
		}
		return ret;
	}
}
