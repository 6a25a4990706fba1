/*
 * Removes one image from the current shop's image list. The image value is sent with the session
 * and shop ID, which are read from UserInfoManager and ShopInfoManager during parameter building.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 删除店铺列表图片请求接口
 */
public class DeleteImageRequest extends ApiRequestBase<CommonResponse>{
	/**
	 * Starts as an empty string rather than null.
	 */
	public String image = "";

	@Override
	public String getApiName() {
		return "shopservice/deleteImage";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		map.putValue("shopId", ShopInfoManager.getShopInfo().id);
		map.putValue("image", image);
	}

}
