/*
 * Lazily created singleton for one PayMoney value. getPayMoney falls back to a new, unstored
 * PayMoney when none was set, so it never returns null.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.PayMoney;

public class PayMoneyManager {
	public static PayMoneyManager payMoneyManager = null;
	private PayMoney payMoney;

	public static PayMoneyManager sharedInstance() {
		if (payMoneyManager == null) {
			payMoneyManager = new PayMoneyManager();
		}
		return payMoneyManager;

	}

	public static PayMoney getPayMoney() {
		return sharedInstance().payMoney == null ? new PayMoney()
				: sharedInstance().payMoney;
	}

	public static void setPayMoney(PayMoney payMoney) {
		sharedInstance().payMoney = payMoney;
	}

}
