/*
 * List response for WinOrder: each JSON object passed in becomes a separate new WinOrder whose
 * fields initFromJson reads.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.WinOrder;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class WinOrderListResponse extends ListResponseBase<WinOrder> {


    @Override
    public WinOrder parserArrayItem(JSONObject jsonObject) throws JSONException {
        WinOrder winOrder = new WinOrder();
        winOrder.initFromJson(jsonObject);
        return winOrder;
    }
}
