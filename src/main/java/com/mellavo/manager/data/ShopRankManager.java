/*
 * Lazily created singleton holding one ShopRank. getShopRank never returns null; with nothing set,
 * it returns a fresh ShopRank that is not kept.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.ShopRank;

public class ShopRankManager {
	public static ShopRankManager shopRankManager = null;
	private ShopRank shopRank;

	public static ShopRankManager sharedInstance() {
		if (shopRankManager == null) {
			shopRankManager = new ShopRankManager();
		}
		return shopRankManager;
	}

	public static ShopRank getShopRank() {
		return sharedInstance().shopRank == null ? new ShopRank()
				: sharedInstance().shopRank;
	}

	public static void setShopRank(ShopRank shopRank) {
		sharedInstance().shopRank = shopRank;
	}
}
