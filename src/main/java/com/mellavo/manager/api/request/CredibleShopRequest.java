/*
 * Submits the current shop's request to become credible. The class has no input of its own:
 * session and shop ID come from UserInfoManager and ShopInfoManager at build time, so both must
 * return non-null objects.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 申请成为可信用店铺请求接口
 */
public class CredibleShopRequest extends ApiRequestBase<CommonResponse>{

	@Override
	public String getApiName() {
		return "shoptool/beCredibleShop";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		map.putValue("shopId", ShopInfoManager.getShopInfo().id);
	}

}
