/*
 * Each element of the array is turned into an AppStatus through that class's initFromJson. The
 * element is passed whole and nothing nested is read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.AppStatus;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app轮播图信息
 *
 */
public class AppStatusResponse extends ListResponseBase<AppStatus> {

    @Override
    public AppStatus parserArrayItem(JSONObject json) throws JSONException {
        AppStatus item = new AppStatus();
        item.initFromJson(json);
        return item;
    }
}
