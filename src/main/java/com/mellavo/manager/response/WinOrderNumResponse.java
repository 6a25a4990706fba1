/*
 * Response typed to WinOrderNum; parserArrayItem builds a new WinOrderNum from the given JSON
 * object through initFromJson, and any JSONException raised there passes up to the caller.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.WinOrderNum;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class WinOrderNumResponse extends ApiTResponseBase<WinOrderNum> {
    @Override
    public WinOrderNum parserArrayItem(JSONObject jsonObject) throws JSONException {
        WinOrderNum winOrderNum = new WinOrderNum();
        winOrderNum.initFromJson(jsonObject);
        return winOrderNum;
    }

    @Override
    public void parseJsonObject(JSONObject jsonObject) throws JSONException {

    }
}
