/*
 * Represents a recommended product with an id, name, thumbnail image and price, created from
 * arguments or parsed from JSON.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐商品实体。
 * 
 * 
 */
public class MarketProductVo extends BaseItem {
	private static final long serialVersionUID = 7074963797952398164L;

	public String name;
	public String image; //商品缩略图url
	public double price = 0.0;

	public MarketProductVo() {
		super();
	}

	/**
	 * Lets callers build an item without JSON; the id argument goes into the inherited id field.
	 */
	public MarketProductVo(long id, String name, String image, double price) {
		super();
		this.id = id;
		this.name = name;
		this.image = image;
		this.price = price;
	}
	
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// The base class parses first, so the "id" value read next wins.
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.name = ParseUtils.getJsonString(json, "name");
		this.image = ParseUtils.getJsonString(json, "image");
		this.price = ParseUtils.getJsonDouble(json, "price");
	}
}
