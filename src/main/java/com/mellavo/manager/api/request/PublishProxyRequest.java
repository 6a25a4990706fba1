/*
 * Publishes a franchise offer for the current shop through shopService2/publishProxyMarket. The
 * caller picks the category and the commission ratio; buildCustomParams fills in the session and
 * shop id from UserInfoManager and ShopInfoManager, so both must be populated before the request
 * is built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**
 * 发布招商信息  shopService2/publishProxyMarket
 	参数: sessionId;shopId;proxyMarketTypeId;brokerageScale

	proxyMarketTypeId招商分类id
	brokerageScale 佣金比例

	@param proxyMarketTypeId:哪个分类
	@param brokerageScale:佣金比例
 */
public class PublishProxyRequest extends ApiRequestBase<CommonResponse>{
	/**
	 * 哪个分类
	 */
	public long proxyMarketTypeId;
	/**
	 * 佣金比例
	 */
	public int brokerageScale;
	
	@Override
	public String getApiName() {
		return "shopService2/publishProxyMarket";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo)ShopInfoManager.getShopInfo()).id);
		params.putValue("proxyMarketTypeId", proxyMarketTypeId);
		// The ratio is an int and is passed unchanged, with no scaling applied here.
		params.putValue("brokerageScale", brokerageScale);
	}
}
