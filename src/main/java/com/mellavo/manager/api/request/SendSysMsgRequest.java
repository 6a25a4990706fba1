/*
 * Sends a system message via shoptool/sendSysMsg from the current shop to the receivers listed in
 * receiverIds. The session and shop id are read from the user and shop managers at build time; the
 * title and content come from the caller.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class SendSysMsgRequest extends ApiRequestBase<CommonResponse> {

	public String receiverIds;
	public String title;
	public String content;
	
	@Override
	public String getApiName() {
		return "shoptool/sendSysMsg";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo)ShopInfoManager.getShopInfo()).id);
		// receiverIds is a single string passed through unchanged; its format is left to the
		// caller and server.
		params.putValue("receiverIds", receiverIds);
		params.putValue("title", title);
		params.putValue("content", content);
	}
}
