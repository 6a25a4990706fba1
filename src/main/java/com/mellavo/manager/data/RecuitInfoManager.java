/*
 * Lazily created singleton holding the current RecuitInfo. With nothing set, getRecuitInfo builds
 * a new RecuitInfo per call; changes to it persist only after setRecuitInfo.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.RecuitInfo;

public class RecuitInfoManager {
	
	public static RecuitInfoManager recuitInfoManager = null;
	private RecuitInfo recuitInfo;
	
	public static RecuitInfoManager sharedInstance(){
		if (recuitInfoManager == null) {
			recuitInfoManager = new RecuitInfoManager();
		}
		return recuitInfoManager;
	}
	
	public static RecuitInfo getRecuitInfo() {
		return sharedInstance().recuitInfo == null ? new RecuitInfo() : sharedInstance().recuitInfo;
	}

	public static void setRecuitInfo(RecuitInfo recuitInfo) {
		sharedInstance().recuitInfo = recuitInfo;
	}
}
