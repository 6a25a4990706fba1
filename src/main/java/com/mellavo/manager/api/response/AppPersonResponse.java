/*
 * Turns each element of the data array into an AppInfo, which ListResponseBase appends to result
 * in array order.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPersonResponse extends ListResponseBase<AppInfo> {

    @Override
    public AppInfo parserArrayItem(JSONObject dataItem) throws JSONException {
        AppInfo p = new AppInfo();
        p.initFromJson(dataItem);
        return p;
    }
}
