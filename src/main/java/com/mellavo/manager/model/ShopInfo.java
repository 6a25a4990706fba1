/*
 * Holds a shop's profile: name and images, a root, type and last-type classification, province,
 * city and district ids, coordinates, address and phone numbers, service flags, hours,
 * introduction, contact handles, wifi details and grading fields. It is built either by the long
 * constructor or by initFromJson from server JSON, and the two fill different sets. Only
 * initFromJson sets logoImage, address, rootTypeId, phone1 and phone2, and neither path sets
 * typeList, startTime or endTime.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 类名称：ShopInfo 类描述：店铺信息
 */
public class ShopInfo extends BaseItem {

	private static final long serialVersionUID = 7209211195280071725L;

	public String name = "";// 店铺名称
	public String image = "";// 图片
	public String images = "";// 其他图片
	public long shopRootType = 0;
	public long shopTypeId = 0;// 类型
	public long shoplastTypeId = 0;// 最后的类型ID
	public long provinceId = 0;// 省份ID
	public long cityId = 0;// 城市ID
	public long districtId = 0;// 地区ID
	/**
	 * Coordinates stay strings exactly as parsed; nothing in this class converts them to numbers.
	 */
	public String longitude = "";// 经度
	public String latitude = "";// 纬度
	public String addr = "";// 地址
	public String phone = "";// 电话号码
	public int canExpress = 0;// 是否可以快递
	public int canOnline = 0;// 是否可以在线订购
	public int showAddr = 0;
	public int showPhone = 0;
	public String hours = "";// 营业时间
	public String introduce = "";// 公司简介
	public String qq = "";// qq
	public String weixin = "";// 微信
	public String wifi = "";// 无线网络名称
	public String wifiPass = "";// 无线网络密码
	public int isStoreShop = 0;// 是否是门店 0否 1是
	public int grade = 0;// 认证等级
	/**
	 * Read from JSON keys spelled exactly like these field names, including the lower-case w in
	 * iswdgwShow.
	 */
	public int isYcsShow;
	public int iswdgwShow;
	public String logoImage = "";// 店铺LOGO, the JSON key image
	/**
	 * Extra phone numbers, filled only by initFromJson from the "phone1" and "phone2" keys; the
	 * constructor leaves them empty.
	 */
	public String phone1 = "";
	public String phone2 = "";
	public ArrayList<ProductType> typeList;// 商品分类, cached by ProductTypeActivity; null until loaded
	// Other names some screens use: address is addr and rootTypeId is shopRootType, parsed from the
	// same keys; startTime and endTime are the two halves of hours and are not filled here.
	public String address = "";
	/**
	 * Read as an int from the same key that shopRootType reads as a long.
	 */
	public int rootTypeId = 0;
	public String startTime = "";
	public String endTime = "";

	public ShopInfo() {
	}

	/**
	 * Sets every profile field in parameter order but doesn't touch logoImage, address,
	 * rootTypeId, phone1 or phone2. On objects built this way those stay empty or 0 and can differ
	 * from image, addr and shopRootType.
	 */
	public ShopInfo(long id, String name, String image, String images, long shopRootType, long shopTypeId
			, long shoplastTypeId, long provinceId, long cityId, long districtId, String longitude
			, String latitude, String addr, String phone, int canExpress, int canOnline, int showAddr
			, int showPhone, String hours, String introduce, String qq, String weixin, String wifi
			, String wifiPass, int isStoreShop, int grade, int isYcsShow, int iswdgwShow) {
		this.id = id;
		this.name = name;
		this.image = image;
		this.images = images;
		this.shopRootType = shopRootType;
		this.shopTypeId = shopTypeId;
		this.shoplastTypeId = shoplastTypeId;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.districtId = districtId;
		this.longitude = longitude;
		this.latitude = latitude;
		this.addr = addr;
		this.phone = phone;
		this.canExpress = canExpress;
		this.canOnline = canOnline;
		this.showAddr = showAddr;
		this.showPhone = showPhone;
		this.hours = hours;
		this.introduce = introduce;
		this.qq = qq;
		this.weixin = weixin;
		this.wifi = wifi;
		this.wifiPass = wifiPass;
		this.isStoreShop = isStoreShop;
		this.grade = grade;
		this.isYcsShow = isYcsShow;
		this.iswdgwShow = iswdgwShow;
	}

	/**
	 * Runs the base parse first, then reads each key. "image", "addr" and "shopRootType" are each
	 * read twice so that the alias fields hold the same values as the primary ones.
	 */
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		name = ParseUtils.getJsonString(json, "name");
		image = ParseUtils.getJsonString(json, "image");
		logoImage = ParseUtils.getJsonString(json, "image");
		images = ParseUtils.getJsonString(json, "images");
		shopRootType = ParseUtils.getJsonLong(json, "shopRootType");
		rootTypeId = ParseUtils.getJsonInt(json, "shopRootType");
		shopTypeId = ParseUtils.getJsonLong(json, "shopTypeId");
		shoplastTypeId = ParseUtils.getJsonLong(json, "shoplastTypeId");
		provinceId = ParseUtils.getJsonLong(json, "provinceId");
		cityId = ParseUtils.getJsonLong(json, "cityId");
		districtId = ParseUtils.getJsonLong(json, "districtId");
		longitude = ParseUtils.getJsonString(json, "longitude");
		latitude = ParseUtils.getJsonString(json, "latitude");
		addr = ParseUtils.getJsonString(json, "addr");
		address = ParseUtils.getJsonString(json, "addr");
		phone = ParseUtils.getJsonString(json, "phone");
		phone1 = ParseUtils.getJsonString(json, "phone1");
		phone2 = ParseUtils.getJsonString(json, "phone2");
		canExpress = ParseUtils.getJsonInt(json, "canExpress");
		canOnline = ParseUtils.getJsonInt(json, "canOnline");
		showAddr = ParseUtils.getJsonInt(json, "showAddr");
		showPhone = ParseUtils.getJsonInt(json, "showPhone");
		hours = ParseUtils.getJsonString(json, "hours");
		introduce = ParseUtils.getJsonString(json, "introduce");
		// Every occurrence of the text "null" is stripped from the qq and weixin values, so a
		// value sent as "null" becomes an empty string; phone, wifi and the other strings are not
		// filtered.
		qq = ParseUtils.getJsonString(json, "qq").replace("null", "");
		weixin = ParseUtils.getJsonString(json, "weixin").replace("null", "");
		wifi = ParseUtils.getJsonString(json, "wifi");
		wifiPass = ParseUtils.getJsonString(json, "wifiPass");
		isStoreShop = ParseUtils.getJsonInt(json, "isStoreShop");
		grade = ParseUtils.getJsonInt(json, "grade");
		isYcsShow = ParseUtils.getJsonInt(json, "isYcsShow");
		iswdgwShow = ParseUtils.getJsonInt(json, "iswdgwShow");
	}
}
