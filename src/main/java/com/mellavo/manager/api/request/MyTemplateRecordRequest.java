/*
 * Lists a shop's template records through shoptool/myTemplateList, using the session and shop id
 * that the caller supplies.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MyTemplateRecordResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class MyTemplateRecordRequest extends ApiRequestBase<MyTemplateRecordResponse> {

    /**
     * The caller must set both fields; nothing here reads the shared managers, and an unset shopId
     * is sent as 0.
     */
    public String sessionId;
    public int shopId;

    @Override
    public String getApiName() {
        return "shoptool/myTemplateList";
    }

    @Override
    public Class<MyTemplateRecordResponse> getResponseClass() {
        return MyTemplateRecordResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", sessionId);
        params.putValue("shopId", shopId);
    }
}
