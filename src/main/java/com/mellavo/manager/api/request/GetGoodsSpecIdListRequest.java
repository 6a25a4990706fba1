/*
 * Fetches the spec ids linked to one product from shopservice/getGoodsSpecIdList. It carries the
 * same caller-set fields as GetGoodsListRequest and differs only in its endpoint and response
 * type.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetGoodsSpecIdListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 商品关联属性信息
 */
public class GetGoodsSpecIdListRequest extends ApiRequestBase<GetGoodsSpecIdListResponse> {

    /**
     * Both values are sent exactly as set; an unset productId is sent as 0, Java's int default.
     */
    public String sessionId;
    public int productId;


    @Override
    public String getApiName() {
        return "shopservice/getGoodsSpecIdList";
    }

    @Override
    public Class<GetGoodsSpecIdListResponse> getResponseClass() {
        return GetGoodsSpecIdListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("productId", productId);
        params.putValue("sessionId", sessionId);
    }

}
