/*
 * Sends the shopTool/updateSpread call, which edits an existing ad. The caller fills the public
 * fields, then buildCustomParams copies them with the current session into the request map. The
 * reply is read as a CommonResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 编辑广告
 */
public class UpdateSpreadRequest extends ApiRequestBase<CommonResponse> {

	public long id;
    public String startDate;
    public String endDate;
    public String content;

	@Override
	public String getApiName() {
        return "shopTool/updateSpread";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {

        // The session id is read when the request is built, so a user must already be stored in
        // UserInfoManager.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("id", id);
        params.putValue("startDate", startDate);
        params.putValue("endDate", endDate);
        params.putValue("content", content);
	}
}
