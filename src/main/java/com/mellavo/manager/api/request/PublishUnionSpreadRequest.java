/*
 * Publishes an alliance promotion priced per thousand through shopService2/publishUnionSpread. The
 * caller supplies both pricing values as strings; the session and shop id come from the user and
 * shop managers when parameters are built, so a logged-in user and a loaded shop are needed.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**
 * 发布联盟推广信息 shopService2/publishUnionSpread

	参数: sessionId;shopId;thousandTimes;thousandTimesOfMoney

	thousandTimes:千次收费
	thousandTimesOfMoney:金额
 */
public class PublishUnionSpreadRequest extends ApiRequestBase<CommonResponse> {
	/**
	 * 千次收费
	 */
	public String thousandTimes;
	/**
	 * 金额
	 */
	public String thousandTimesOfMoney;
	
	@Override
	public String getApiName() {
		return "shopService2/publishUnionSpread";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo)ShopInfoManager.getShopInfo()).id);
		params.putValue("thousandTimes", thousandTimes);
		// Both values go out as the caller's strings, with no parsing or validation here.
		params.putValue("thousandTimesOfMoney", thousandTimesOfMoney);
	}
}
