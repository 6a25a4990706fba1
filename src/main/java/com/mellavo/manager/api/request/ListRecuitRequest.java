/*
 * Lists the current shop's listRecuit entries through shopTool/listRecuit. There are no caller
 * fields: the shop id and session come from ShopInfoManager and UserInfoManager at build time, so
 * both must be loaded before the request is built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ListRecuitResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class ListRecuitRequest extends ApiRequestBase<ListRecuitResponse> {

    @Override
    public String getApiName() {
        return "shopTool/listRecuit";
    }

    @Override
    public Class<ListRecuitResponse> getResponseClass() {
        return ListRecuitResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Reading both values here, rather than at construction, means the request reflects
        // whichever shop is current when it is built.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
    }
}
