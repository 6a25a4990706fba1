/*
 * Posts a recruitment entry for the shop held by ShopInfoManager to shopTool/addRecuitMent and
 * expects a CommonResponse. The caller sets position, dueDate and introduction. The shop id and
 * session id are read from the global managers when getParams runs.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class AddRecuitMentRequest extends ApiRequestBase<CommonResponse> {

	public String position;

	public String dueDate;

	public String introduction;

	@Override
	public String getApiName() {
		return "shopTool/addRecuitMent";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("position", position);
		// dueDate is forwarded as the caller's string unchanged, and no date parsing or checking
		// happens here.
		params.putValue("dueDate", dueDate);
		params.putValue("introduction", introduction);
		
	}

}
