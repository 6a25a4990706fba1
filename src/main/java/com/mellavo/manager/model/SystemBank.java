/*
 * Reads a bank entry from JSON: id, a bank type code, a logo string and a name, with id taken
 * after the superclass call so that the "id" key wins.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemBank extends BaseItem {
    private static final long serialVersionUID = -3724965376892309954L;

    /**
     * Kept as the raw int from the "bankType" key; no codes are checked here.
     */
    public int bankType;

    public String bankLogo;

    public String bankName;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        bankType = ParseUtils.getJsonInt(jsonObject, "bankType");
        bankLogo = ParseUtils.getJsonString(jsonObject, "bankLogo");
        bankName = ParseUtils.getJsonString(jsonObject, "bankName");

    }
}
