/*
 * Lazily created singleton holding the OrderCount last passed to setOrderCount. With none set,
 * getOrderCount returns a fresh OrderCount each call, and that object is not stored.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.OrderCount;

public class OrderCountManager {

	public static OrderCountManager orderCountManager = null;
	private OrderCount orderCount;
	
	public static OrderCountManager sharedInstance(){
		if (orderCountManager == null) {
			orderCountManager = new OrderCountManager();
		}
		return orderCountManager;
	}
	
	public static OrderCount getOrderCount() {
		return sharedInstance().orderCount == null ? new OrderCount() : sharedInstance().orderCount;
	}

	public static void setOrderCount(OrderCount orderCount) {
		sharedInstance().orderCount = orderCount;
	}
	
}
