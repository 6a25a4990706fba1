/*
 * Each array element is turned into one BankItem, filled entirely by BankItem.initFromJson from
 * that element. No nested objects are read here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.BankItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取银行列表，查看银行卡
 *
 */
public class BankListResponse extends ListResponseBase<BankItem> {
    @Override
    public BankItem parserArrayItem(JSONObject json) throws JSONException {
        BankItem bankItem = new BankItem();
        bankItem.initFromJson(json);
        return bankItem;
    }
}
