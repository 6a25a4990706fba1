/*
 * Maps each array element to an AgencyVo by creating an instance and calling its initFromJson. No
 * nested objects are read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.AgencyVo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的团队解析类
 *
 */
public class AgencyVoResponse extends ListResponseBase<AgencyVo> {

    @Override
    public AgencyVo parserArrayItem(JSONObject json) throws JSONException {
        AgencyVo item = new AgencyVo();
        item.initFromJson(json);
        return item;
    }
}
