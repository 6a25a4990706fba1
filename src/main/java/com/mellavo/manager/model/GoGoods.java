/*
 * Holds one goods record parsed from JSON; GoBatch builds it from its nested "goods" object.
 * initFromJson calls the base parser and then copies each public field from the key of the same
 * name through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夺宝商品信息
 */
public class GoGoods extends BaseItem {

	private static final long serialVersionUID = 5657729284915889257L;
	public long shopId;
	public String name;
	public String image;
	public String pics;
	public String description;
	public int goMoney;
	public int price;
	public int qishu;
	public int nowqishu;
	public int isRecommend;
	public int orderNum;
	public String createTime;
	public int status;
	public int joinShare;
	public String checkTime;
	public int isDelete;
	public String remark;


	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		// Re-reads the inherited id from the "id" key after super.initFromJson, so this assignment
		// decides the final id.
		this.id=ParseUtils.getJsonLong(json,"id");
		this.shopId=ParseUtils.getJsonLong(json,"shopId");
		this.name=ParseUtils.getJsonString(json,"name");
		this.image=ParseUtils.getJsonString(json,"image");
		this.pics=ParseUtils.getJsonString(json,"pics");
		this.description=ParseUtils.getJsonString(json,"description");
		this.goMoney=ParseUtils.getJsonInt(json,"goMoney");
		this.price=ParseUtils.getJsonInt(json,"price");
		this.qishu=ParseUtils.getJsonInt(json,"qishu");
		this.nowqishu=ParseUtils.getJsonInt(json,"nowqishu");
		this.isRecommend=ParseUtils.getJsonInt(json,"isRecommend");
		this.orderNum=ParseUtils.getJsonInt(json,"orderNum");
		this.createTime=ParseUtils.getJsonString(json,"createTime");
		this.status=ParseUtils.getJsonInt(json,"status");
		this.joinShare=ParseUtils.getJsonInt(json,"joinShare");
		this.checkTime=ParseUtils.getJsonString(json,"checkTime");
		this.isDelete=ParseUtils.getJsonInt(json,"isDelete");
		this.remark=ParseUtils.getJsonString(json,"remark");
	}
}
