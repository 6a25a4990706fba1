/*
 * Wraps a single flag from a JSON response: initFromJson lets the base class parse first, then
 * reads isLowerProxy as an int. Unlike most models here, it leaves id to the base class.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LowerProxy extends BaseItem {

    private static final long serialVersionUID = -4731334732029623719L;
    public int     isLowerProxy;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        isLowerProxy=ParseUtils.getJsonInt(jsonObject,"isLowerProxy");
    }
}
