/*
 * Fetches one page of the current shop's own proxy markets from shopService2/getMyProxyMarket. Its
 * params are built exactly like GetAllProxyRequest's: the session and shop come from the shared
 * managers at build time, and the caller sets only pageNo.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetMyProxyResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class GetMyProxyRequest extends ApiRequestBase<GetMyProxyResponse> {

    /**
     * The only value the caller supplies; it defaults to 0.
     */
    public int pageNo;

    @Override
    public String getApiName() {
        return "shopService2/getMyProxyMarket";
    }

    @Override
    public Class<GetMyProxyResponse> getResponseClass() {
        return GetMyProxyResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        // A fixed page size of 10 rows.
        params.putValue("row", 10);
        params.putValue("pageNo", pageNo);
    }
}
