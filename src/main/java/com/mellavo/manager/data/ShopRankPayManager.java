/*
 * Lazily created singleton for the current ShopRankPay. With nothing set, getShopRankPay returns a
 * new ShopRankPay on every call, so writes to it vanish unless it is stored with setShopRankPay.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.ShopRankPay;

public class ShopRankPayManager {
	public static ShopRankPayManager shopRankPayManager = null;
	private ShopRankPay shopRankPay;

	public static ShopRankPayManager sharedInstance() {
		if (shopRankPayManager == null) {
			shopRankPayManager = new ShopRankPayManager();
		}
		return shopRankPayManager;
	}

	public static ShopRankPay getShopRankPay() {
		return sharedInstance().shopRankPay == null ? new ShopRankPay()
				: sharedInstance().shopRankPay;
	}

	public static void setShopRankPay(ShopRankPay shopRankPay) {
		sharedInstance().shopRankPay = shopRankPay;
	}
}
