/*
 * Carries one message count: initFromJson defers to the base class, then reads msgCount as an int,
 * leaving id to the base class.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCount extends BaseItem {

    private static final long serialVersionUID = -6617151443789184921L;
    public int msgCount;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        msgCount = ParseUtils.getJsonInt(jsonObject, "msgCount");
    }
}
