/*
 * Turns the JSON status code of an API reply into Android messages and reacts to failures on the
 * handler's thread. checkSuccess returns true only for code 1 and queues an ERROR, NOT_LOGIN or
 * NODATA message for any other code. handleMessage later consumes those and the transport codes,
 * showing toasts when a context exists. The OK messages that CustomRequestCallBack sends get no
 * case here, so they take effect only in a subclass that overrides handleMessage.
 */
package com.mellavo.manager.dao.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.utils.SCToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CallBackHandler extends Handler {
	/**
	 * error 错误信息
	 */
	public final static int ERROR = 0;
	/**
	 * success 操作成功
	 */
	public final static int OK = 1;
	/**
	 * not_login 用户未登陆
	 */
	public final static int NOT_LOGIN = 2;
	/**
	 * exception 错误信息
	 */
	public final static int EXCEPTION = 3;
	/**
	 * 服务器错误
	 */
	public final static int SERVER_ERROR = 4;
	/**
	 * net error 网络错误
	 */
	public final static int NET_ERROR = 5;
	/**
	 * file not exits 图片文件不存在
	 */
	public final static int FILE_NOT_EXITS = 6;
	/**
	 * no data 数据查询为空
	 */
	public final static int NODATA = -1;

	private static final String TAG = "CallBackHandler";

	/**
	 * Null when the no-argument constructor is used, and every UI reaction below is skipped in
	 * that case, so failures are only logged.
	 */
	private Context mContext;

	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so create this
	 * handler on a thread that has one, normally the main thread, where handleMessage and its
	 * toasts run.
	 */
	public CallBackHandler() {
		super();
	}

	public CallBackHandler(Context context) {
		super();
		mContext = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Code 2 is only logged, and the login redirect happens solely through the ERROR text
			// check below.
			case CallBackHandler.NOT_LOGIN :
				Log.e("error", "APIHandler:NOT_LOGIN");
				break;
			case CallBackHandler.ERROR :
				// msg.obj must be non-null here. checkSuccess supplies optString's result, which
				// is empty rather than null when msg is missing, and an empty text shows no toast.
				String string = msg.obj.toString();
				if (string.length() > 0 && mContext != null) {
					SCToastUtil.showToast(mContext, string);
				}
				// Only this exact text triggers the redirect, after the toast above, and the
				// context must then be an Activity or the cast fails.
				if ("对不起，您没有登陆".equals(msg.obj) && mContext != null) {
					WDApplication.finishAll();
					// 用户未登录
					mContext.startActivity(new Intent(mContext,
							LoginActivity.class));
					((Activity) mContext).finish();
				}
				break;
			case CallBackHandler.NET_ERROR :
				Log.e("error", "APIHandler:NET_ERROR");
				if (mContext != null) {
					SCToastUtil.showToast(
							mContext,
							mContext.getResources().getString(
									R.string.msg_text_net_unavailable));
				}
				break;
			case CallBackHandler.NODATA :
				Log.e("error", "APIHandler:NODATA");
				break;
			case CallBackHandler.SERVER_ERROR :
				Log.e("error", "APIHandler:SERVER_ERROR");
				if (mContext != null) {
					SCToastUtil.showToast(
							mContext,
							mContext.getResources().getString(
									R.string.msg_text_server_error));
				}
				break;
			case CallBackHandler.FILE_NOT_EXITS :
				Log.e("FILE_NOT_EXITS", "FILE_NOT_EXITS");
				if (mContext != null) {
					SCToastUtil.showToast(
							mContext,
							mContext.getResources().getString(
									R.string.msg_text_file_not_exits));
				}
				break;
			case CallBackHandler.EXCEPTION :
				Log.e("error", "APIHandler:EXCEPTION");
				if (mContext != null) {
					SCToastUtil.showToast(
							mContext,
							mContext.getResources().getString(
									R.string.msg_text_parser_error));
				}
				break;
		}
	}

	/**
	 * 判断返回值是否正确
	 * 
	 * @param data
	 *            服务器返回的数据
	 * @return 成功返回true,如果失败返回false同时发送handler信息
	 */
	public boolean checkSuccess(JSONObject data) throws JSONException {
		boolean flag = false;
		Log.i(TAG, data.toString());
		// optInt yields 0 when code is missing or not numeric, so such a reply counts as an error.
		// For example, {"code":1} returns true and sends nothing, while {"code":0,"msg":"x"}
		// queues ERROR with obj x and returns false.
		int code = data.optInt("code");

		Message message = this.obtainMessage();
		switch (code) {
			case 0 :
				Log.e(TAG, "CallBackHandler.ERROR");
				message = this.obtainMessage();
				message.what = CallBackHandler.ERROR;
				message.obj = data.optString("msg");
				this.sendMessage(message);
				break;
			case 1 :
				flag = true;
				break;
			case 2 :
				Log.e(TAG, "CallBackHandler.NOT_LOGIN");
				message = this.obtainMessage();
				message.what = CallBackHandler.NOT_LOGIN;
				message.obj = "";
				this.sendMessage(message);
				break;
			case -1 :
				Log.e(TAG, "CallBackHandler.NODATA");
				message = this.obtainMessage();
				message.what = CallBackHandler.NODATA;
				message.obj = "";
				this.sendMessage(message);
				break;
			default :
				System.out.println("APIHandler.ERROR");
				Message msg = new Message();
				msg.what = CallBackHandler.ERROR;
				msg.obj = data.optString("msg");
				this.sendMessage(msg);
				break;
		}
		return flag;
	}

}
