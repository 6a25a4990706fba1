/*
 * Publishes the current shop's goods into a source category via shopService2/publishMarketSources.
 * Only productMarketTypeId comes from the caller; the session and shop id are read from the user
 * and shop managers when parameters are built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**
 * 发布货源接口
   /shopService2/publishMarketSources
   参数:　sessionId
   shopId
   productMarketTypeId(货源分类Id)
 */
public class PublishMarketSourcesRequest extends ApiRequestBase<CommonResponse>{
	/**
	 * Left unset, this is 0 and is sent as such.
	 */
	public int productMarketTypeId;
	
	@Override
	public String getApiName() {
		return "shopService2/publishMarketSources";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo)ShopInfoManager.getShopInfo()).id);
		params.putValue("productMarketTypeId", productMarketTypeId);
	}
}
