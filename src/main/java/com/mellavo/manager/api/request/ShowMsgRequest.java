/*
 * Sends shoptool/showMsg for one message id and reads back a CommonResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class ShowMsgRequest extends ApiRequestBase<CommonResponse> {
    @Override
    public String getApiName() {
        return "shoptool/showMsg";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The session is read from the shared UserInfoManager, so a user must be logged in. The id
        // defaults to 0 when unset.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("id", id);
    }

    public int id = 0;
}
