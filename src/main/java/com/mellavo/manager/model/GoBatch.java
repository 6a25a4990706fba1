/*
 * Holds one batch record parsed from JSON, with an optional nested GoGoods. initFromJson copies
 * each scalar field from the key of the same name through ParseUtils. It builds the goods object
 * only when a "goods" object is present.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夺宝期数信息
 */
public class GoBatch extends BaseItem {

	private static final long serialVersionUID = 5528957475631655607L;

	public long shopId;
	public long goodsId;
	public String startTime;
	public int qishu;
	public int zongcishu;
	public int shengyucishu;
	public int yicanyucishu;
	public String userInfo;
	public long userId;
	public long goRecordId;
    //中奖码
    public String q_code;
    //中奖者
    public String q_content;
    //出结果时间
    public String  q_counttime;
    public String q_end_time;
    //是否已经出结果
    public int isOver;

	public GoGoods goods;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		// Sets the inherited id from the "id" key after super.initFromJson, so this value is the
		// one that remains.
		this.id = ParseUtils.getJsonLong(json, "id");
		this.shopId = ParseUtils.getJsonLong(json, "shopId");
		this.goodsId = ParseUtils.getJsonLong(json, "goodsId");
		this.startTime = ParseUtils.getJsonString(json, "startTime");
		this.qishu = ParseUtils.getJsonInt(json, "qishu");
		this.zongcishu = ParseUtils.getJsonInt(json, "zongcishu");
		this.shengyucishu = ParseUtils.getJsonInt(json, "shengyucishu");
		this.yicanyucishu = ParseUtils.getJsonInt(json, "yicanyucishu");
		this.userInfo = ParseUtils.getJsonString(json, "userInfo");
		this.userId = ParseUtils.getJsonLong(json, "userId");
		this.goRecordId = ParseUtils.getJsonLong(json, "goRecordId");
		this.q_code = ParseUtils.getJsonString(json, "q_code");
		this.q_content = ParseUtils.getJsonString(json, "q_content");
		this.q_counttime = ParseUtils.getJsonString(json, "q_counttime");
		this.q_end_time = ParseUtils.getJsonString(json, "q_end_time");
		this.isOver = ParseUtils.getJsonInt(json, "isOver");
		// optJSONObject returns null when "goods" is missing or not an object, which guards
		// getJSONObject against throwing; in that case goods stays null. Callers must check goods
		// for null before use.
		if (json.optJSONObject("goods") != null) {
			this.goods = new GoGoods();
			this.goods.initFromJson(json.getJSONObject("goods"));
		}
	}

}
