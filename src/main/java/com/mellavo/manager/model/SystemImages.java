/*
 * Holds a big and a small image string together with an id, all read from JSON.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemImages extends BaseItem {

    private static final long serialVersionUID = -2128409443826304481L;

    public String bigImg;

    public String smallImg;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        // Unlike the other models here, this does not call the superclass initFromJson, so only
        // these three keys are read.
        id = ParseUtils.getJsonLong(jsonObject, "id");
        bigImg = ParseUtils.getJsonString(jsonObject, "bigImg");
        smallImg = ParseUtils.getJsonString(jsonObject, "smallImg");

    }

}
