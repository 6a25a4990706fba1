/*
 * Lazily created singleton for one VersionInfo, with a getter that never returns null.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.VersionInfo;

public class VersionInfoManager {

	public  static VersionInfoManager versionInfoManager = null;
	
	/**
	 * Public, so callers may read or assign it directly; a direct read can see null, unlike
	 * getVersionInfo.
	 */
	public VersionInfo versionInfo = null;
	
	public static VersionInfoManager sharedInstance(){
		if (versionInfoManager == null) {
			versionInfoManager = new VersionInfoManager();
		}
		return versionInfoManager;
	}
	
	public static VersionInfo getVersionInfo() {
		return sharedInstance().versionInfo == null ? new VersionInfo() : sharedInstance().versionInfo;
	}

	public static void setVersionInfo(VersionInfo versionInfo) {
		sharedInstance().versionInfo = versionInfo;
	}
	
	
	
}
