/*
 * Response typed to WinOrderDetails; parserArrayItem turns a JSON object into a new
 * WinOrderDetails filled by its own initFromJson, so no instance is shared between calls.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.WinOrderDetails;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class WinOrderDetailsResponse extends ApiTResponseBase<WinOrderDetails> {
    @Override
    public WinOrderDetails parserArrayItem(JSONObject jsonObject) throws JSONException {
        WinOrderDetails winOrder = new WinOrderDetails();
        winOrder.initFromJson(jsonObject);
        return winOrder;
    }

    @Override
    public void parseJsonObject(JSONObject jsonObject) throws JSONException {

    }
}
