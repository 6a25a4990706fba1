/*
 * Lazily created singleton holding the current DeliveryType. The getter never returns null: with
 * nothing set, each call builds a fresh DeliveryType, so edits to it are lost.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.DeliveryType;

public class DeliveryTypeManager {

	public static DeliveryTypeManager deliveryTypeManager = null;
	private DeliveryType deliveryType;
	
	public static DeliveryTypeManager sharedInstance(){
		if (deliveryTypeManager == null) {
			deliveryTypeManager = new DeliveryTypeManager();
		}
		return deliveryTypeManager;
	}
	
	public static DeliveryType getDeliveryType() {
		return sharedInstance().deliveryType == null ? new DeliveryType() : sharedInstance().deliveryType;
	}

	public static void setDeliveryType(DeliveryType deliveryType) {
		sharedInstance().deliveryType = deliveryType;
	}
	
}
