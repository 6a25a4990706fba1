/*
 * Builds one VersionInfo from the given JSON object, whose initFromJson fills url, description and
 * version by key. parseJsonObject is left empty.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.VersionInfo;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionResponse extends ApiTResponseBase<VersionInfo> {

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }

    @Override
    public VersionInfo parserArrayItem(JSONObject json) throws JSONException {
        // A new VersionInfo is made per call, so no state carries over between parses.
        VersionInfo item = new VersionInfo();
        item.initFromJson(json);
        return item;
    }
}
