/*
 * Describes a shop's special-offer record, built by the no-argument constructor and then filled
 * from a JSON object by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特惠信息 实体类
 * 
 */
public class Discount extends BaseItem{
	private static final long serialVersionUID = -8258883831345843525L;

	public String shopName;
	public long cityId;
	public long shopId;
	public double price; // 优惠价格
	public String updateTime; // 最新一次修改的时间
	public int isupdate; // 当前特惠是否修改过
	public String startDate;
	public String endDate;
	public String content;
	public String circleName;

	/**
	 * Only shopName, startDate and endDate get empty strings here; updateTime, content and
	 * circleName stay null until initFromJson runs.
	 */
	public Discount() {
		super();
		shopName = "";
		startDate = "";
		endDate = "";
		cityId = 0L;

	}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// Runs before the reads below, which then overwrite id, cityId and the strings defaulted
		// in the constructor with values taken from the JSON keys of the same names.
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.shopId = ParseUtils.getJsonLong(json, "shopId");
		this.shopName = ParseUtils.getJsonString(json, "shopName");
		this.startDate = ParseUtils.getJsonString(json, "startDate");
		this.endDate = ParseUtils.getJsonString(json, "endDate");
		this.price = ParseUtils.getJsonDouble(json, "price");
		this.isupdate = ParseUtils.getJsonInt(json, "isupdate");
		this.updateTime = ParseUtils.getJsonString(json, "updateTime");
		this.content = ParseUtils.getJsonString(json, "content");
		this.circleName=ParseUtils.getJsonString(json, "circleName");
		this.cityId=ParseUtils.getJsonLong(json, "cityId");
	}

}
