/*
 * Fetches one page of the current shop's messages from shoptool/getShopMsgList. The session and
 * shop id come from the shared managers at build time, so login and shop loading must already be
 * done.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MessageListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class MessageListRequest extends ApiRequestBase<MessageListResponse> {
	/**
	 * The only caller input; it defaults to 0.
	 */
	public int pageNo;

	@Override
	public String getApiName() {
		return "shoptool/getShopMsgList";
	}

	@Override
	public Class<MessageListResponse> getResponseClass() {
		return MessageListResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		// Unlike the shopService2 list requests, no "row" key is sent, so the page size is left to
		// the server.
		params.putValue("pageNo", pageNo);
	}
}
