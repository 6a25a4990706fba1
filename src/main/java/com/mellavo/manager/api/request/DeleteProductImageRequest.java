/*
 * Deletes one image of a product, named by the caller-set productId and image. The session ID is
 * read from UserInfoManager when parameters are built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 删除产品图片
 */
public class DeleteProductImageRequest extends ApiRequestBase<CommonResponse>{
	/**
	 * The product ID is held as a string here, not an int.
	 */
	public String productId;
	public String image;
	@Override
	public String getApiName() {
		return "shopService/deleteProductImage";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		map.putValue("productId", productId);
		map.putValue("image", image);
	}

}
