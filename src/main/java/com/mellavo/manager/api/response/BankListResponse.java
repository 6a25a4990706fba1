/*
 * Each data array element becomes a BankItem filled by initFromJson, and the items are added to
 * result in array order.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.BankItem;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListResponse extends ListResponseBase<BankItem>{

    @Override
    public BankItem parserArrayItem(JSONObject dataItem) throws JSONException {
        BankItem bankItem = new BankItem();
        bankItem.initFromJson(dataItem);
        return bankItem;
    }
}
