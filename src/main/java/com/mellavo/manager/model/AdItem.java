/*
 * Holds one advertisement record filled from a server JSON object. initFromJson runs BaseItem's
 * version first. It then sets id and each declared field from the key of the same name through
 * ParseUtils, picking getJsonLong, getJsonInt, getJsonDouble or getJsonString by field type.
 * Because every field is reassigned there, the initializers matter only for an instance that is
 * never parsed.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem extends BaseItem {
	/**
	 * Kept fixed so that serialized instances (BaseItem is Serializable) still match after
	 * compatible edits to the class.
	 */
	private static final long serialVersionUID = 6158281528020207702L;

	public String smallImage = "";// 小图
	public String bigImage = "";// 大图
	public String webImage = "";// 原图
	public String model = "";// 模块号码
	public long shopId = 0;// 商户ID
	public String shopName = "";// 商户名称
	public String phone = "";// 联系电话
	public String startTime = "";// 开始时间
	public String endTime = "";// 结束时间
	public String updateTime = "";// 更新时间
	public double price = 0;// 投放价格
	public String remark = "";// 备注
	public int rate = 0;// 日点击率
	public String outLink = "";// 外链
	public int cityId = 0;// 所在城市
	public int isShare = 0;
	public String shareUrl = "";
	public String shareImage = "";
	public String shareContent = "";
	public String shareTitle = "";

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		// The base version does nothing, so id is set below rather than in BaseItem.
		super.initFromJson(jsonObject);
		id = ParseUtils.getJsonLong(jsonObject, "id");
		smallImage = ParseUtils.getJsonString(jsonObject, "smallImage");
		bigImage = ParseUtils.getJsonString(jsonObject, "bigImage");
		webImage = ParseUtils.getJsonString(jsonObject, "webImage");
		model = ParseUtils.getJsonString(jsonObject, "model");
		shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
		shopName = ParseUtils.getJsonString(jsonObject, "shopName");
		phone = ParseUtils.getJsonString(jsonObject, "phone");
		startTime = ParseUtils.getJsonString(jsonObject, "startTime");
		endTime = ParseUtils.getJsonString(jsonObject, "endTime");
		updateTime = ParseUtils.getJsonString(jsonObject, "updateTime");
		// price is parsed as a double; rate and cityId as ints, while shopId is a long.
		price = ParseUtils.getJsonDouble(jsonObject, "price");
		remark = ParseUtils.getJsonString(jsonObject, "remark");
		rate = ParseUtils.getJsonInt(jsonObject, "rate");
		outLink = ParseUtils.getJsonString(jsonObject, "outLink");
		cityId = ParseUtils.getJsonInt(jsonObject, "cityId");
		isShare = ParseUtils.getJsonInt(jsonObject, "isShare");
		shareUrl = ParseUtils.getJsonString(jsonObject, "shareUrl");
		shareImage = ParseUtils.getJsonString(jsonObject, "shareImage");
		shareContent = ParseUtils.getJsonString(jsonObject, "shareContent");
		shareTitle = ParseUtils.getJsonString(jsonObject, "shareTitle");
	}

}
