/*
 * Lazily created singleton holding one ShopsAppUrl. getShopsAppUrl never returns null; with
 * nothing set, it returns a new ShopsAppUrl that is not stored.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.ShopsAppUrl;

public class ShopsAppUrlManager {

	public static ShopsAppUrlManager shopsAppUrlManager = null;
	private ShopsAppUrl shopsAppUrl;
	
	public static ShopsAppUrlManager sharedInstance(){
		if (shopsAppUrlManager == null) {
			shopsAppUrlManager = new ShopsAppUrlManager();
		}
		return shopsAppUrlManager;
	}
	
	public static ShopsAppUrl getShopsAppUrl() {
		return sharedInstance().shopsAppUrl == null ? new ShopsAppUrl() : sharedInstance().shopsAppUrl;
	}

	public static void setShopsAppUrl(ShopsAppUrl shopsAppUrl) {
		sharedInstance().shopsAppUrl = shopsAppUrl;
	}


}
