/*
 * Lazily created singleton holding one WXPay. getwXPay returns a new unstored WXPay when none was
 * set.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.WXPay;

public class WXPayManager {
	public static WXPayManager wXPayManager = null;
	private WXPay wXPay;

	public static WXPayManager sharedInstance() {
		if (wXPayManager == null) {
			wXPayManager = new WXPayManager();
		}
		return wXPayManager;

	}

	public static WXPay getwXPay() {
		return sharedInstance().wXPay == null ? new WXPay()
				: sharedInstance().wXPay;
	}

	public static void setwXPay(WXPay wXPay) {
		sharedInstance().wXPay = wXPay;
	}

}
