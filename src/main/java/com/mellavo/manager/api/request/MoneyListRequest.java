/*
 * Fetches one page of money records from shopService/moneyList, filtered by the shop and type that
 * the caller supplies.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MoneyListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class MoneyListRequest extends ApiRequestBase<MoneyListResponse> {

    /**
     * The shop id comes from the caller here, while the session below is read from
     * UserInfoManager; the caller must supply an id that fits that session.
     */
    public long shopId;
    /**
     * A filter passed through as-is; its values are not interpreted in this code.
     */
    public int type;
    public int pageNo;


    @Override
    public String getApiName() {
        return "shopService/moneyList";
    }

    @Override
    public Class<MoneyListResponse> getResponseClass() {
        return MoneyListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("shopId", shopId);
        params.putValue("type", type);
        params.putValue("pageNo", pageNo);
        // The session is read at build time, so a user must already be logged in.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
    }
}
