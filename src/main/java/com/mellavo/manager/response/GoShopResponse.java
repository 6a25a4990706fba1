/*
 * Converts a JSON object into a GoShop through GoShop.initFromJson for an ApiTResponseBase, and
 * the empty parseJsonObject override extracts nothing further from the response.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GoShop;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GoShopResponse extends ApiTResponseBase<GoShop> {
    @Override
    public GoShop parserArrayItem(JSONObject arrayItem) throws JSONException {
        GoShop mGoShop=new GoShop();
        mGoShop.initFromJson(arrayItem);
        return mGoShop;
    }

    @Override
    public void parseJsonObject(JSONObject jsonObj) throws JSONException {

    }
}
