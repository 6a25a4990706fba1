/*
 * Lazily created singleton for the shop being edited. CitysManager and ShopTypeManager read its
 * ids. getShopInfo returns an unstored new ShopInfo when none was set.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.ShopInfo;

public class ShopInfoManager {

	public static ShopInfoManager shopManager = null;
	private ShopInfo shopInfo = null;
	
	public static ShopInfoManager sharedInstance(){
		if (shopManager == null) {
			shopManager = new ShopInfoManager();
		}
		return shopManager;
	}
	
	public static ShopInfo getShopInfo() {
		return sharedInstance().shopInfo == null ? new ShopInfo() : sharedInstance().shopInfo;
	}

	public static void setShopInfo(ShopInfo shopInfo) {
		sharedInstance().shopInfo = shopInfo;
	}
	
}
