/*
 * Holds one specification-level variant of a goods item, with its price, stock and an enabled
 * flag, parsed from JSON by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品管理保存的商品数据
 * 
 */
public class GoodsBean extends BaseItem {
	private static final long serialVersionUID = 4897451209425347693L;
	public long goodsId = 0;
	public double price; // 主商品下不同规格的商品的价格
	public int enable = 1; // 此商品是否可用 1--可用 0--不可用
	/**
	 * Neither this list nor beanTag is read from JSON; they keep whatever callers assign.
	 */
	public List<Long> specValueList;
	public int stockCount; // 商品数量

	/** 重复标识 */
	public int beanTag = 0;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.goodsId = ParseUtils.getJsonLong(json, "goodsId");
		this.price = ParseUtils.getJsonDouble(json, "price");
		this.stockCount = ParseUtils.getJsonInt(json, "stockCount");
		// Overwrites the field's initial value of 1 with the parsed value.
		this.enable = ParseUtils.getJsonInt(json, "enable");
	}
}
