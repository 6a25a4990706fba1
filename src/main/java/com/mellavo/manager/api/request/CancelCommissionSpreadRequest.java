/*
 * Sends a cancellation for one commission promotion to shopService2/cancelCommissionSpread and
 * expects a CommonResponse. The caller supplies only comSprId. The session id and shop id are read
 * from UserInfoManager and ShopInfoManager when getParams runs, so the call always targets the
 * shop stored there.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**取消佣金推广
 */
public class CancelCommissionSpreadRequest extends ApiRequestBase<CommonResponse>{

		public int comSprId;//佣金推广id

		@Override
		public String getApiName() {
			return "shopService2/cancelCommissionSpread";
		}

		@Override
		public Class<CommonResponse> getResponseClass() {
			return CommonResponse.class;
		}

		@Override
		public void buildCustomParams(ParamsHashMap params) {
			params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
			params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
			params.putValue("comSprId", comSprId);
			
		}
	
}
