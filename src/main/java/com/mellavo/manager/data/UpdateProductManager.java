/*
 * Lazily created singleton holding the ProductItem being edited. getProductItem returns a new
 * unstored ProductItem when none was set, so changes survive only after setProductItem.
 */
package com.mellavo.manager.data;

import com.mellavo.manager.model.ProductItem;

public class UpdateProductManager {

	public static UpdateProductManager updateProductManager = null;
	private ProductItem productItem = null;
	
	public static UpdateProductManager sharedInstance(){
		if (updateProductManager == null) {
			updateProductManager = new UpdateProductManager();
		}
		return updateProductManager;
	}
	
	public static ProductItem getProductItem() {
		return sharedInstance().productItem == null ? new ProductItem() : sharedInstance().productItem;
	}

	public static void setProductItem(ProductItem productItem) {
		sharedInstance().productItem = productItem;
	}
	
}
