/*
 * Builds one CashCardCount from the given JSON object through its initFromJson. Nothing nested is
 * read, and parseJsonObject is left empty, so parsing happens only in parserArrayItem.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CashCardCount;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看生成的卡一共多少张
 *
 */
public class CashCardCountResponse extends ApiTResponseBase<CashCardCount> {

    @Override
    public CashCardCount parserArrayItem(JSONObject json) throws JSONException {
        CashCardCount cashCardCount = new CashCardCount();
        cashCardCount.initFromJson(json);
        return cashCardCount;
    }

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {

    }
}
