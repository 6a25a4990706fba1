/*
 * Asks shoptool/getShopMsgCountApk for a shop's message total, using the session and shop id that
 * the caller supplies.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MsgCountResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 消息总数
 */
public class MsgCountRequest extends ApiRequestBase<MsgCountResponse> {
    /**
     * Both fields must be filled by the caller; this request does not consult UserInfoManager or
     * ShopInfoManager.
     */
    public String sessionId;
    /**
     * Declared as int and sent as given; it is 0 if never set.
     */
    public int shopId;

    @Override
    public String getApiName() {
        return "shoptool/getShopMsgCountApk";
    }

    @Override
    public Class<MsgCountResponse> getResponseClass() {
        return MsgCountResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", sessionId);
        params.putValue("shopId", shopId);
    }
}
