/*
 * Fetches one page of self-run commission spread records. Session and shop ID are supplied by the
 * caller through fields, and the page size is fixed at 10 rows per request.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SelfCommissionResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 自营消费返佣详情
 */
public class FindCommissionSpreadRequest extends ApiRequestBase<SelfCommissionResponse>{
    public String sessionId;
    public int shopId;
    /**
     * Page to fetch; successive pages reuse the same session and shop values.
     */
    public int pageNo;
    @Override
    public String getApiName() {
        return "shopService2/findCommissionSpread";
    }

    @Override
    public Class<SelfCommissionResponse> getResponseClass() {
        return SelfCommissionResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap map) {
        map.putValue("sessionId", sessionId);
        map.putValue("shopId", shopId);
        map.putValue("row", 10);
        map.putValue("pageNo", pageNo);
    }
}
