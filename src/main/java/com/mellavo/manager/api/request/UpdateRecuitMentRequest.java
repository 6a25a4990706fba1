/*
 * Sends edits of a recruitment entry, with position, due date and introduction, to
 * shopTool/updateRecuitMent.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.RecuitInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.RecuitInfo;

public class UpdateRecuitMentRequest extends ApiRequestBase<CommonResponse> {
    @Override
    public String getApiName() {
        return "shopTool/updateRecuitMent";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The entry id comes from the shared RecuitInfoManager, not from this object, so the entry
        // must be loaded there first. A null value or a non-RecuitInfo value throws here.
        params.putValue("id", ((RecuitInfo) RecuitInfoManager.getRecuitInfo()).id);
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        // These three fields are sent as they are, with no checks.
        params.putValue("position", position);
        params.putValue("dueDate", dueDate);
        params.putValue("introduction", introduction);
    }

    public String introduction, position, dueDate;
}
