/*
 * Turns API result codes into user feedback. The request side sends a Message whose what is one of
 * the constants below, and handleMessage logs it. When a Context was given and needErrorToast is
 * set, it also shows a long toast. OK does nothing here, so subclasses override handleMessage to
 * read the parsed response from msg.obj.
 */
package com.mellavo.manager.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.SCLog;
import com.mellavo.manager.utils.SCToastUtil;

/**
 * API异步请求handler基类
 */
public class APIHandler extends Handler {

	public static final int OK = 0;
	public static final int EXCEPTION = 1;
	public static final int CANCEL = 2;
	public static final int ERROR = 3;
	public static final int SERVER_ERROR = 4;
	public static final int NET_ERROR = 5;

	protected Context mContext = null;

	/**
	 * Protected so a subclass can turn off every error toast; logging still happens either way.
	 */
	protected boolean needErrorToast = true;

	/**
	 * With no Context, every error case only logs or does nothing.
	 */
	public APIHandler() {
		super();
	}

	public APIHandler(Context context) {
		this.mContext = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case OK:
			// do override onSuccess
			break;
		case EXCEPTION:
			SCLog.error("APIHandler:EXCEPTION");
			if (mContext != null) {
				if (needErrorToast)
					SCToastUtil.showToast(
							mContext,
							mContext.getResources().getString(
									R.string.msg_text_parser_error),
							Toast.LENGTH_LONG);
			}
			break;
		case CANCEL:
			// user canceled
			SCLog.error("APIHandler:CANCEL");
			break;
		case ERROR:
			// For ERROR, msg.obj holds the server's message text, and an empty string shows no
			// toast.
			String code = msg.obj.toString();
			if(code.length() > 0){
				if (mContext != null) {
					if (needErrorToast)
						SCToastUtil.showToast(mContext, code, Toast.LENGTH_LONG);
				}
			}
			break;
		case SERVER_ERROR:
			SCLog.error("APIHandler:SERVER_ERROR");
			if (mContext != null) {
				if (needErrorToast)
					SCToastUtil
							.showToast(
									mContext,
									mContext.getResources().getString(
											R.string.msg_text_server_error),
									Toast.LENGTH_LONG);
			}
			break;
		case NET_ERROR:
			SCLog.error("APIHandler:NET_ERROR");
			if (mContext != null) {
				if (needErrorToast)
					SCToastUtil.showToast(mContext,
							mContext.getResources().getString(R.string.msg_text_net_unavailable),
							Toast.LENGTH_LONG);
			}
			break;
		default:
			break;
		}
	}
}
