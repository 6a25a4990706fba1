/*
 * Holds a shop's marketing placement: the shop's name, image, introduction, category, serial
 * number and dates, parsed from JSON by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSourcesItem extends BaseItem {

	private static final long serialVersionUID = -1645729464824374408L;

	/**
	 * Not parsed, so it stays 0 (the add-button value in its comment) unless it is assigned
	 * directly.
	 */
	public int itemType; // 0点击添加按钮，1添加
	public long shopId;
	public String shopName;
	public String shopImage; //缩略图
	public String shopIntroduce; //商家简介
	public String dueDate;
	public int serialNo; //序列号
	public String createDate;
	public long categoryId;
	/**
	 * Also not parsed, so it stays null until it is assigned.
	 */
	public ShopInfo shopInfo;
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.shopId = ParseUtils.getJsonLong(json, "shopId");
		this.shopName = ParseUtils.getJsonString(json, "shopName");
		this.shopImage = ParseUtils.getJsonString(json, "shopImage");
		this.shopIntroduce = ParseUtils.getJsonString(json, "shopIntroduce");
		this.dueDate = ParseUtils.getJsonString(json, "dueDate");
		this.createDate = ParseUtils.getJsonString(json, "createDate");
		this.serialNo = ParseUtils.getJsonInt(json, "serialNo");
		this.categoryId = ParseUtils.getJsonLong(json, "categoryId");
	}
}
