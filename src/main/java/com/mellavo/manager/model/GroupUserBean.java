/*
 * Holds one participant of a group purchase: the user, their order, payment time, position in the
 * group and quantity, all parsed from JSON by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购用户信息实体类
 * 
 */
public class GroupUserBean extends BaseItem{
	
	private static final long serialVersionUID = -1667531369213100949L;
	public long userId; // 用户id
	public String userName; // 用户名称
	public String userImage; // 用户头像
	public long orderId; // 订单id
	public String payTime; // 支付时间
	public int teamerOrder; // 团顺序
	public int quantity; // 参团人数

	public GroupUserBean() {
		super();
	}
	
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// No "id" key is read, so id stays as the base parse left it; the user and the order are
		// carried by userId and orderId instead.
		super.initFromJson(json);
		this.userId = ParseUtils.getJsonLong(json, "userId");
		this.orderId = ParseUtils.getJsonLong(json, "orderId");
		this.userName = ParseUtils.getJsonString(json, "userName");
		this.userImage = ParseUtils.getJsonString(json, "userImage");
		this.payTime = ParseUtils.getJsonString(json, "payTime");
		this.teamerOrder = ParseUtils.getJsonInt(json, "teamerOrder");
		this.quantity = ParseUtils.getJsonInt(json, "quantity");
	}

}
