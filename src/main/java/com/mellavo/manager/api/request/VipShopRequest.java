/*
 * Calls shoptool/beVipShop for the current shop, sending only the stored session id and shop id.
 * It expects a CommonResponse, so no reply data is parsed.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class VipShopRequest extends ApiRequestBase<CommonResponse> {

    @Override
    public String getApiName() {
        return "shoptool/beVipShop";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Both ids come from the managers, so a user and a shop must already be stored before this
        // request is built.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
    }

}
