/*
 * Sends a proxy cancellation to shopService2/cancelProxyShop and expects a CommonResponse. The
 * caller sets only proxyMarketId. The session id and shop id are read from UserInfoManager and
 * ShopInfoManager when getParams runs, so the call always targets the shop stored there.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**取消代理
 */
public class CancleProxyRequest extends ApiRequestBase<CommonResponse>{

		public int proxyMarketId;//代理id

		@Override
		public String getApiName() {
			return "shopService2/cancelProxyShop";
		}

		@Override
		public Class<CommonResponse> getResponseClass() {
			return CommonResponse.class;
		}

		@Override
		public void buildCustomParams(ParamsHashMap params) {
			params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
			params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
			params.putValue("proxyMarketId", proxyMarketId);
			
		}
	
}
