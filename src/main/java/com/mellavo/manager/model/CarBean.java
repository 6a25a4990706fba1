/*
 * Groups one user's product items for a single shop with their total price and rebate, all set in
 * one constructor call.
 */
package com.mellavo.manager.model;

import java.util.List;

public class CarBean extends BaseItem {

	private static final long serialVersionUID = 2202651416584381806L;
	public String userId;
	public long shopId;

	public String shopName;
	public double totalPrice;

	/**
	 * Defaults to 100, but the only constructor always replaces it with its reduce argument.
	 */
	public double rebate = 100;

	public List<ProductItem> productItems;

	public CarBean(String userId, long shopId, String shopName,
			double totalPrice, double reduce,
			List<ProductItem> productItems) {
		super();
		this.userId = userId;
		this.shopId = shopId;
		this.shopName = shopName;
		this.totalPrice = totalPrice;
		this.rebate = reduce;
		this.productItems = productItems;
	}

}
