/*
 * Summarises one group-buying campaign of a shop: the leader, the goods item, participation
 * counts, times, status and team price, all parsed from JSON by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有团购实体类
 * 
 */
public class GroupModelBean extends BaseItem{
	
	private static final long serialVersionUID = -8448798553236717606L;
	public long userId; // 团长id
	public int type; // 类型 1.团长, 2.团员
	public long goodsId; // 商品id
	public String goodsName; // 商品名称
	public String goodsImage; // 商品图片
	public long shopId; // 商家id
	/**
	 * The three counts are each read from their own key and are never derived from one another
	 * here, so nothing ties the remaining count to the total minus the joined count.
	 */
	public int yicanyurenci; // 已参与人数
	public int zongrenci; // 总人数
	public int shenyurenci; // 尚余人数
	public String createTime; // 创建时间
	public String dueTime; // 结束时间
	public int status; // 状态 1成功2正在进行3没有成功
	public double teamPrice; // 团购价格
	
	public GroupModelBean() {
		super();
	}
	
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		// Overwrites any id the base parse set; userId below holds the team leader's id.
		this.id = ParseUtils.getJsonLong(json, "id");
		this.userId = ParseUtils.getJsonLong(json, "userId");
		this.type = ParseUtils.getJsonInt(json, "type");
		this.goodsId = ParseUtils.getJsonLong(json, "goodsId");
		this.goodsName = ParseUtils.getJsonString(json, "goodsName");
		this.goodsImage = ParseUtils.getJsonString(json, "goodsImage");
		this.shopId = ParseUtils.getJsonLong(json, "shopId");
		this.yicanyurenci = ParseUtils.getJsonInt(json, "yicanyurenci");
		this.zongrenci = ParseUtils.getJsonInt(json, "zongrenci");
		this.shenyurenci = ParseUtils.getJsonInt(json, "shenyurenci");
		this.createTime = ParseUtils.getJsonString(json, "createTime");
		this.dueTime = ParseUtils.getJsonString(json, "dueTime");
		// Read as a plain int, so values outside 1 to 3 are stored unchanged.
		this.status = ParseUtils.getJsonInt(json, "status");
		this.teamPrice = ParseUtils.getJsonDouble(json, "teamPrice");
	}

}
