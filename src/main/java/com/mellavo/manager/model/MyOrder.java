/*
 * Models a customer order with shop and customer contact details, money, type and status flags,
 * location and delivery data, filled from a JSON object by initFromJson. The constructor gives
 * every string field an empty value and leaves the numbers at zero, so fields that initFromJson
 * does not read still have usable defaults. contentInfos, deliveryCropId, orderType and brokerage
 * are never parsed and change only when assigned directly.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单实体类
 * 
 */
public class MyOrder extends BaseItem {
	private static final long serialVersionUID = 3952017105501413751L;

	public long shopId;
	public String number; // 订单号
	public String date; // 日期
	public String senddate; // 订单发货时间
	public String receivedate; // 订单收货时间
	public long userId; // 用户ID
	public String shopName; // 商家--商家名称
	public String shopPhone; // 商家--联系电话
	public String shopAddr; // 商家--保存地址
	public String userName; // 用户--用户名称
	public String userPhone; // 用户--联系电话
	public String userAddr; // 用户--保存地址
	public String content; // 内容
	public String mark; // 备注
	public double money; // 金额
	public int type; // 类型 1普通订单，2返现订单，3抢购订单，4外卖订单，5自提, 6限时折扣.....
	public int isOver; // 是否完成 0未完成1已完成
	public int isDelete; // 是否删除 0未删除 1已删除
	public String longitude; // 经度
	public String latitude; // 纬度
	public double distance; // 距离
	/**
	 * Parsed from "isnew" as an int, so the 0 here lasts only until initFromJson runs.
	 */
	public int isnew = 0; // 是否是新订单
	public long cityId = 0; // 城市id
	public int orderStatus; // 订单状态
	public int sex; // 性别
	public String weixin = "";
	public String transactionType = ""; // 交易方式
	public List<ContentInfo> contentInfos;
	public long deliveryTypeId = 0L; // 配送方式id
	public String express = ""; // 快递公司名称
	public String logisticsNo = ""; // 快递单号
	/**
	 * initFromJson parses deliveryTypeId but not this field, so it keeps 0L unless it is set
	 * directly.
	 */
	public long deliveryCropId = 0L; // 快递公司ID
	public int orderType = 0; // 订单类型 1普通订单 2购买称帝
	public double brokerage = 0; // 联盟佣金
	public double postPay; // 快递费支付

	/**
	 * Several of these assignments repeat field initialisers; together they ensure that no string
	 * field is null before parsing.
	 */
	public MyOrder() {
		super();
		number = "";
		date = "";
		senddate = "";
		receivedate = "";
		shopName = "";
		shopPhone = "";
		shopAddr = "";
		userName = "";
		userPhone = "";
		userAddr = "";
		content = "";
		mark = "";
		money = 0;
		type = 0;
		longitude = "";
		latitude = "";
		distance = 0.0;
		isnew = 0;
		cityId = 0;
		weixin = "";
		transactionType = "";
		orderStatus = 0;
		deliveryTypeId = 0L;
		express = "";
		logisticsNo = "";
		deliveryCropId = 0L;
		postPay = 0.0;
	}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// Base parsing runs first, so every value read below, including id, takes precedence over
		// what it set.
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.number = ParseUtils.getJsonString(json, "number");
		this.shopId = ParseUtils.getJsonLong(json, "shopId");
		this.userId = ParseUtils.getJsonLong(json, "userId");
		this.sex = ParseUtils.getJsonInt(json, "sex");
		this.date = ParseUtils.getJsonString(json, "date");
		this.senddate = ParseUtils.getJsonString(json, "senddate");
		this.receivedate = ParseUtils.getJsonString(json, "receivedate");
		this.shopName = ParseUtils.getJsonString(json, "shopName");
		this.shopPhone = ParseUtils.getJsonString(json, "shopPhone");
		this.shopAddr = ParseUtils.getJsonString(json, "shopAddr");
		this.userName = ParseUtils.getJsonString(json, "userName");
		this.userPhone = ParseUtils.getJsonString(json, "userPhone");
		this.userAddr = ParseUtils.getJsonString(json, "userAddr");
		this.content = ParseUtils.getJsonString(json, "content");
		this.mark = ParseUtils.getJsonString(json, "mark");
		// money, distance and postPay are parsed as doubles, so amounts carry binary
		// floating-point rounding.
		this.money = ParseUtils.getJsonDouble(json, "money");
		this.type = ParseUtils.getJsonInt(json, "type");
		this.isOver = ParseUtils.getJsonInt(json, "isOver");
		this.isDelete = ParseUtils.getJsonInt(json, "isDelete");
		this.longitude = ParseUtils.getJsonString(json, "longitude");
		this.latitude = ParseUtils.getJsonString(json, "latitude");
		this.distance = ParseUtils.getJsonDouble(json, "distance");
		this.isnew = ParseUtils.getJsonInt(json, "isnew");
		this.cityId = ParseUtils.getJsonLong(json, "cityId");
		this.weixin = ParseUtils.getJsonString(json, "weixin");
		this.orderStatus = ParseUtils.getJsonInt(json, "orderStatus");
		// replace removes every occurrence of the substring "null", so a value of "null" becomes
		// an empty string, and any other text containing those four letters loses them as well.
		this.logisticsNo = ParseUtils.getJsonString(json, "logisticsNo").replace("null", "");
		this.express = ParseUtils.getJsonString(json, "express").replace("null", "");
		// Unlike logisticsNo and express, transactionType and weixin are stored without the "null"
		// removal.
		this.transactionType = ParseUtils.getJsonString(json, "transactionType");
		this.deliveryTypeId = ParseUtils.getJsonLong(json, "deliveryTypeId");
		this.postPay = ParseUtils.getJsonDouble(json, "postPay");
	}
}
