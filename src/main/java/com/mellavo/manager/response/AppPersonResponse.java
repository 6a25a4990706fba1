/*
 * Converts each array element into an AppInfo by constructing it and calling initFromJson on the
 * element, with no nested parsing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.AppInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统信息
 */
public class AppPersonResponse extends ListResponseBase<AppInfo> {

    @Override
    public AppInfo parserArrayItem(JSONObject json) throws JSONException {
        AppInfo info = new AppInfo();
        info.initFromJson(json);
        return info;
    }
}
