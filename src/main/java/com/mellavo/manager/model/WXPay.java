package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付参数实体类: what the server signs for one WeChat payment, passed on to the WeChat SDK's
 * PayReq.
 */
public class WXPay extends BaseItem {

	private static final long serialVersionUID = 4627364580221046511L;

	public String appid; // 应用ID
	public String partnerid; // 商户号
	public String prepayid; // 预支付交易会话ID
	public String packageValue; // 扩展字段 ("package", Sign=WXPay)
	public String noncestr; // 随机字符串
	public String timestamp; // 时间戳
	public String sign; // 签名

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.appid = ParseUtils.getJsonString(json, "appid");
		this.partnerid = ParseUtils.getJsonString(json, "partnerid");
		this.prepayid = ParseUtils.getJsonString(json, "prepayid");
		this.packageValue = ParseUtils.getJsonString(json, "package");
		this.noncestr = ParseUtils.getJsonString(json, "noncestr");
		this.timestamp = ParseUtils.getJsonString(json, "timestamp");
		this.sign = ParseUtils.getJsonString(json, "sign");
	}

}
