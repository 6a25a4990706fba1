/*
 * Queries shopService/checkBuildAppPayMoney about an app build record and parses the reply as a
 * CheckPayMoneyResponse, the same type the product and proxy checks use. The session, shop and
 * appPersonShopManageId all come from caller-set fields.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CheckPayMoneyResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class CheckAppMoneyRequest extends ApiRequestBase<CheckPayMoneyResponse> {

	public String sessionId;

	public int shopId;

	public long appPersonShopManageId;

	@Override
	public String getApiName() {
		return "shopService/checkBuildAppPayMoney";
	}

	@Override
	public Class<CheckPayMoneyResponse> getResponseClass() {
		return CheckPayMoneyResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
		params.putValue("appPersonShopManageId", appPersonShopManageId);

	}

}
