/*
 * Bridges an HTTP String reply to a CallBackHandler. The body is parsed as JSON and checked with
 * checkSuccess, and on success it is parsed into a new instance of the given response class, which
 * is sent as an OK message.
 */
package com.mellavo.manager.dao.callback;

import android.os.Message;
import android.util.Log;

import com.mellavo.manager.response.base.ApiResponseBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

public class CustomRequestCallBack<T> extends RequestCallBack<String> {

	private static final String TAG = "CustomRequestCallBack";
	private Class<T> classObj;
	private CallBackHandler handler;

	public CustomRequestCallBack(CallBackHandler handler, Class<T> classObj) {
		super();
		this.handler = handler;
		this.classObj = classObj;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		try {
			JSONObject object = new JSONObject(responseInfo.result);
			if (handler.checkSuccess(object)) {
				Message message = handler.obtainMessage();
				message.what = CallBackHandler.OK;
				// classObj needs an accessible no-argument constructor and must extend
				// ApiResponseBase. Otherwise the exception is caught below and reported as
				// EXCEPTION, as is malformed JSON.
				ApiResponseBase response = (ApiResponseBase) classObj.newInstance();
				response.parseJsonData(object);
				message.obj = response;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			Log.e("Exception", e.toString());
			handler.sendEmptyMessage(CallBackHandler.EXCEPTION);
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.e(TAG, msg);
		// Every transport failure is reported as SERVER_ERROR whatever its cause, so NET_ERROR
		// never comes from here.
		handler.sendEmptyMessage(CallBackHandler.SERVER_ERROR);
	}
}
