/*
 * Tracks whether a shop is listed and when that listing is due. Objects are either parsed from
 * JSON by initFromJson or set all at once by the six-argument constructor.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否上架实体类
 * 
 */
public class GoShop extends BaseItem {

	private static final long serialVersionUID = -7812550276764923499L;

	public long shopId; // 商家id
	public String dueDate; // 到期时间
	public String creacteDate; // 创建时间
	/**
	 * The 0 default holds only for the no-argument constructor, and only until initFromJson
	 * replaces it with the parsed value.
	 */
	public int isShow = 0; // 上下架 0 下架 1 上架
	public int isDue; // 是否到期 0：未到期 1：到期

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.shopId = ParseUtils.getJsonLong(json, "shopId");
		this.creacteDate = ParseUtils.getJsonString(json, "creacteDate");
		this.dueDate = ParseUtils.getJsonString(json, "dueDate");
		this.isShow = ParseUtils.getJsonInt(json, "isShow");
		this.isDue = ParseUtils.getJsonInt(json, "isDue");
	}

	public GoShop() {
		super();
	}

	/**
	 * The assignments mirror initFromJson, so both ways of building an object fill the same set of
	 * fields.
	 */
	public GoShop(long id, long shopId, String creacteDate, String dueDate, int isShow, int isDue) {
		super();
		this.id = id;
		this.shopId = shopId;
		this.creacteDate = creacteDate;
		this.dueDate = dueDate;
		this.isShow = isShow;
		this.isDue = isDue;
	}

}
