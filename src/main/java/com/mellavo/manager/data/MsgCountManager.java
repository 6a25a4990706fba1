/*
 * Lazily created singleton for the current MsgCount. Reads never give null; with nothing set, each
 * call returns a new MsgCount that is discarded afterwards.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.MsgCount;

public class MsgCountManager {

	public static MsgCountManager msgCountManager = null;
	private MsgCount msgCount;
	
	public static MsgCountManager sharedInstance(){
		if (msgCountManager == null) {
			msgCountManager = new MsgCountManager();
		}
		return msgCountManager;
	}
	
	public static MsgCount getMsgCount() {
		return sharedInstance().msgCount == null ? new MsgCount() : sharedInstance().msgCount;
	}

	public static void setMsgCount(MsgCount msgCount) {
		sharedInstance().msgCount = msgCount;
	}
	
}
