/*
 * Publishes a self-made promotion through shopService2/publishCommissionSpread. The caller sets
 * proportion and days, while the session and shop id are pulled from UserInfoManager and
 * ShopInfoManager when parameters are built, so both managers must already hold a user and a shop
 * at that point.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**
 * 发布自造推广信息
 /shopService2/publishCommissionSpread

 参数: sessionId;shopId;proportion,days

 proportion:比例
 days:天数(单位 天)
 */
public class PublishCommissionSpreadRequest extends ApiRequestBase<CommonResponse> {
	/**
	 * 比例
	 */
	public String proportion;
	/**
	 * 天数
	 */
	public String days;
	
	@Override
	public String getApiName() {
		return "shopService2/publishCommissionSpread";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// The shop manager's result is cast to ShopInfo, so whatever it holds must be a ShopInfo.
		params.putValue("shopId", ((ShopInfo)ShopInfoManager.getShopInfo()).id);
		params.putValue("proportion", proportion);
		// days is sent as the caller's string, with no conversion here.
		params.putValue("days",days);
	}
}
