/*
 * Deletes a goods item. Both the item ID and the session ID come from public fields the caller
 * fills, so nothing is read from global holders.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 删除商品请求接口
 */

public class DeleteGoodsRequest extends ApiRequestBase<CommonResponse>{
	public int id;//商品宝贝id
	public String sessionId;
	@Override
	public String getApiName() {
		return "shopservice/deleteGoods";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		map.putValue("id", id);
	}

}
