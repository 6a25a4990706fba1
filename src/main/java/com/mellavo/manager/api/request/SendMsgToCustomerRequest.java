/*
 * Sends a message to a customer through shopService/sendMsgToCustomer. The caller fills in the
 * type, recipient, title and content; the session and shop id are taken from UserInfoManager and
 * ShopInfoManager when parameters are built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class SendMsgToCustomerRequest extends ApiRequestBase<CommonResponse> {

	public int shopId;
	public int sendMsgType;
	public String recipient;
	public String msgTitle;
	public String msgContent;
	
	@Override
	public String getApiName() {
		return "shopService/sendMsgToCustomer";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		 // The shop id comes from the manager, cast to ShopInfo, so a shop must be loaded
		 // beforehand.
		 params.putValue("shopId", ((ShopInfo)ShopInfoManager.getShopInfo()).id);
		 params.putValue("sendMsgType", sendMsgType);
		 params.putValue("recipient", recipient);
		 params.putValue("msgTitle", msgTitle);
		 params.putValue("msgContent", msgContent);
	}
}
