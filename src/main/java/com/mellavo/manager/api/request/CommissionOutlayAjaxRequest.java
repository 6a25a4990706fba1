/*
 * Builds a paged query for the commission outlay records of the current shop. Session and shop ID
 * are read from UserInfoManager and ShopInfoManager when parameters are built, so the only
 * caller-set input is the page number.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommissionAjaxResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 收益支出记录
 */
public class CommissionOutlayAjaxRequest extends ApiRequestBase<CommissionAjaxResponse>{
    /**
     * Page to fetch, sent unchanged as pageNo. Every page asks for the same fixed 10 rows.
     */
    public int pageNo;
    @Override
    public String getApiName() {
        return "shopService2/commissionSpreadOutlayAjax";
    }

    @Override
    public Class<CommissionAjaxResponse> getResponseClass() {
        return CommissionAjaxResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap map) {
        map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        map.putValue("shopId", ShopInfoManager.getShopInfo().id);
        map.putValue("row", 10);
        map.putValue("pageNo", pageNo);
    }
}
