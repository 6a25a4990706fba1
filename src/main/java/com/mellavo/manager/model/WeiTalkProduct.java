/*
 * Holds a product listed with a post, filled from JSON by reading productId, shopId, name, image
 * and price by key after the base parse.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiTalkProduct extends BaseItem{

	private static final long serialVersionUID = -7809217386849058715L;
	
	public long productId;
	
	public long shopId;
	
	public String name;
	
	public String image;
	
	public double price;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // Unlike the other models here, no "id" key is read, so id keeps whatever the base parse
        // gave it.
        super.initFromJson(json);
		this.productId = ParseUtils.getJsonLong(json, "productId");
        this.shopId = ParseUtils.getJsonLong(json, "shopId");
        this.name = ParseUtils.getJsonString(json, "name");
        this.image = ParseUtils.getJsonString(json, "image");
        this.price = ParseUtils.getJsonDouble(json, "price");
    }
}
