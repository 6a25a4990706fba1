/*
 * Fetches one page of union spread commission records for the current shop. Session and shop ID
 * are read from UserInfoManager and ShopInfoManager at build time, so both must be populated
 * first.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SelfUnionResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 联盟推广佣金（消费者）
 */
public class FindUnionSpreadRequest extends ApiRequestBase<SelfUnionResponse>{
    public int pageNo;
    @Override
    public String getApiName() {
        return "shopService2/findUnionSpread";
    }

    @Override
    public Class<SelfUnionResponse> getResponseClass() {
        return SelfUnionResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap map) {
        map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        map.putValue("shopId", ShopInfoManager.getShopInfo().id);
        // Every page holds 10 rows; callers step through the list by changing pageNo.
        map.putValue("row", 10);
        map.putValue("pageNo", pageNo);
    }
}
