/*
 * Fetches one page of commission spread records. Unlike the outlay requests, session and shop ID
 * come from public fields that the caller must fill before sending.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommissionSpreadResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 消费返佣详情
 */
public class CommissionSpreadRequest extends ApiRequestBase<CommissionSpreadResponse>{
    public String sessionId;
    public int shopId;
    public int pageNo;

    @Override
    public String getApiName() {
        return "shopService2/commissionSpreadManageAjax";
    }

    @Override
    public Class<CommissionSpreadResponse> getResponseClass() {
        return CommissionSpreadResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap map) {
        map.putValue("sessionId", sessionId);
        map.putValue("shopId", shopId);
        // Page size is constant at 10; only pageNo changes between page fetches.
        map.putValue("row", 10);
        map.putValue("pageNo", pageNo);
    }
}
