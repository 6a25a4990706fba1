/*
 * Holds four order counters read from JSON under the keys teaming, waitSend, waitRecive and
 * finish. No "id" key is read, so id keeps whatever the superclass call sets.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrderCount extends BaseItem {
    private static final long serialVersionUID = 2050262157802364843L;
    public int teaming;
    public int waitSend;
    public int waitRecive;
    public int finish;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        teaming = ParseUtils.getJsonInt(jsonObject, "teaming");
        waitSend = ParseUtils.getJsonInt(jsonObject, "waitSend");
        waitRecive = ParseUtils.getJsonInt(jsonObject, "waitRecive");
        finish = ParseUtils.getJsonInt(jsonObject, "finish");
    }
}
