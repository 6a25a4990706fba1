/*
 * Lazily created singleton holding one LowerProxy. getLowerProxy returns a new unstored LowerProxy
 * when none was set, so callers must call setLowerProxy to keep changes.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.LowerProxy;

public class LowerProxyManager {

	public static LowerProxyManager lowerProxyManager = null;
	private LowerProxy lowerProxy;
	
	public static LowerProxyManager sharedInstance(){
		if (lowerProxyManager == null) {
			lowerProxyManager = new LowerProxyManager();
		}
		return lowerProxyManager;
	}
	
	public static LowerProxy getLowerProxy() {
		return sharedInstance().lowerProxy == null ? new LowerProxy() : sharedInstance().lowerProxy;
	}

	public static void setLowerProxy(LowerProxy lowerProxy) {
		sharedInstance().lowerProxy = lowerProxy;
	}
	
	
	
}
