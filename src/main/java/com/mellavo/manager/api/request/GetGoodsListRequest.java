/*
 * Queries the goods list for one product through shopservice/getGoodsList, sending the productId
 * and sessionId that the caller sets.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetGoodsListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 查询商品列表
 */
public class GetGoodsListRequest extends ApiRequestBase<GetGoodsListResponse> {

    /**
     * Both fields must be filled in by the caller, since nothing here reads UserInfoManager; an
     * unset productId goes out as 0.
     */
    public String sessionId;
    public int productId;


    @Override
    public String getApiName() {
        return "shopservice/getGoodsList";
    }

    @Override
    public Class<GetGoodsListResponse> getResponseClass() {
        return GetGoodsListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("productId", productId);
        params.putValue("sessionId", sessionId);
    }
}
