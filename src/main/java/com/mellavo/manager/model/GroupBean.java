/*
 * Describes one group-buying entry linking a goods item, its team leader and the group order. It
 * also holds price, times, member type and group status, all filled from JSON by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购实体类
 * 
 */
public class GroupBean extends BaseItem{
	
	private static final long serialVersionUID = -8115298001414380488L;
	public long groupId; // 团购定单id
	public long goodsId; // 商品id
	public long teamerId; // 团长id
	public double teamPrice; // 团价
	public String teamerName; // 团长名称
	public String goodsName; // 商品名称
	public String goodsImage; // 商品图片
	public String dueTime; // 结束时间
	public String createTime; // 创建时间
	public int type; // 类型 1.团长, 2.团员
	public int status; // 团状态 1.成团, 2.未成团

	public GroupBean() {
		super();
	}
	
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// Unlike most models here, this method never reads an "id" key, so id keeps whatever the
		// base class set; the group order's id is read separately into groupId.
		super.initFromJson(json);
		this.groupId = ParseUtils.getJsonLong(json, "groupId");
		this.teamerId = ParseUtils.getJsonLong(json, "teamerId");
		this.goodsId = ParseUtils.getJsonLong(json, "goodsId");
		this.teamerName = ParseUtils.getJsonString(json, "teamerName");
		this.goodsName = ParseUtils.getJsonString(json, "goodsName");
		this.goodsImage = ParseUtils.getJsonString(json, "goodsImage");
		this.dueTime = ParseUtils.getJsonString(json, "dueTime");
		this.createTime = ParseUtils.getJsonString(json, "createTime");
		this.type = ParseUtils.getJsonInt(json, "type");
		this.status = ParseUtils.getJsonInt(json, "status");
		this.teamPrice = ParseUtils.getJsonDouble(json, "teamPrice");
	}

}
