/*
 * Sends a cancellation for one union promotion to shopService2/cancelUnionSpread and expects a
 * CommonResponse. Only unionSprId comes from the caller. The session id and shop id are read from
 * UserInfoManager and ShopInfoManager when getParams runs, so the call always targets the shop
 * stored there.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**取消联盟推广
 */
public class CancelUnionSpreadRequest extends ApiRequestBase<CommonResponse>{

		public long unionSprId;//联盟推广id

		@Override
		public String getApiName() {
			return "shopService2/cancelUnionSpread";
		}

		@Override
		public Class<CommonResponse> getResponseClass() {
			return CommonResponse.class;
		}

		@Override
		public void buildCustomParams(ParamsHashMap params) {
			params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
			params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
			params.putValue("unionSprId", unionSprId);
			
		}
	
}
