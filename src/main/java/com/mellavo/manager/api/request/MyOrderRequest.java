/*
 * Fetches one page of the current shop's orders from shopService/shopOrder, filtered by
 * orderStatus. The shop id and session are pulled from the shared managers when params are built,
 * while the page and status filter come from the caller.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MyOrderResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class MyOrderRequest extends ApiRequestBase<MyOrderResponse> {
    /**
     * Defaults to 0 if the caller does not set it.
     */
    public int pageNo;
    /**
     * A status filter passed through as a number; if left unset, 0 is sent.
     */
    public int orderStatus;

    @Override
    public String getApiName() {
        return "shopService/shopOrder";
    }

    @Override
    public Class<MyOrderResponse> getResponseClass() {
        return MyOrderResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The cast requires ShopInfoManager to be holding a ShopInfo at this moment.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("orderStatus", orderStatus);
        params.putValue("pageNo", pageNo);
    }
}
