/*
 * Submits an app build application for the shop held by ShopInfoManager to
 * shopService/applyBuildApp and expects a CommonResponse. The caller gives the app name,
 * appManageId and image bytes. The session id and shop id are read from the global managers when
 * getParams runs.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class ApplyBuildAppRequest extends ApiRequestBase<CommonResponse> {

	public long appManageId;

	public String appName;

	public byte[] imageData;

	@Override
	public String getApiName() {
		return "shopService/applyBuildApp";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("appName", appName);
		params.putValue("appManageId", appManageId);
		// The image bytes are sent under the key "file", so the request key differs from the field
		// name imageData.
		params.putValue("file", imageData);

	}

}
