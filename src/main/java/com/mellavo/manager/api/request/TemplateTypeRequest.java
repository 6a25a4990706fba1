/*
 * Fetches template types for a template id through shoptool/getTemplateTypes.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.TemplateTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class TemplateTypeRequest extends ApiRequestBase<TemplateTypeResponse> {
    @Override
    public String getApiName() {
        return "shoptool/getTemplateTypes";
    }

    @Override
    public Class<TemplateTypeResponse> getResponseClass() {
        return TemplateTypeResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", sessionId);
        params.putValue("templateId", templateId);
    }

    public String sessionId;
    /**
     * The template id is a long, unlike the int ids used in most other requests, so values above
     * the int range survive.
     */
    public long templateId;
}
