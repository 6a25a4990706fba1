/*
 * Sends a shop's edited base profile in one call. Every caller-set field is copied into the
 * parameter map, including raw image bytes for the avatar, and no global state is read.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 编辑商铺基本信息
 */
public class EditBaseRequest extends ApiRequestBase<CommonResponse>{
	public int shopId;
	public String name;//商铺名称
	public String weixin;//微信号
	public String phone;//手机号码
	public String address;//店铺地址
	public byte[] imageData;//头像图片
	public String latitude;
	public String longitude;
	public String sessionId;
	public String qq;
	@Override
	public String getApiName() {
		return "shopService/shopEditBase";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		// shopId goes out under the key id.
		map.putValue("id", shopId);
		map.putValue("name", name);
		map.putValue("weixin", weixin);
		map.putValue("phone", phone);
		// address is sent under the shorter key addr.
		map.putValue("addr", address);
		// The avatar bytes are sent under the key file.
		map.putValue("file", imageData);
		map.putValue("latitude", latitude);
		map.putValue("longitude", longitude);
		map.putValue("qq", qq);
	}

}
