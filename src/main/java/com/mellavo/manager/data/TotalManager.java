/*
 * Lazily created singleton for one Total. getTotal never yields null; with nothing set, it returns
 * a new Total that is discarded.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.Total;

public class TotalManager {
	public static TotalManager totalManager = null;
	private Total total;

	public static TotalManager sharedInstance() {
		if (totalManager == null) {
			totalManager = new TotalManager();
		}
		return totalManager;
	}

	public static Total getTotal() {
		return sharedInstance().total == null ? new Total()
				: sharedInstance().total;
	}

	public static void setTotal(Total total) {
		sharedInstance().total = total;
	}
}
