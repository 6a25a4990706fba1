/*
 * Maps each array element to a CashDollCard and attaches a UserInfo built from the element's
 * "user" object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CashDollCard;
import com.mellavo.manager.model.UserInfo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看现金卡列表
 *
 */
public class CashCardListResponse extends ListResponseBase<CashDollCard> {

    @Override
    public CashDollCard parserArrayItem(JSONObject json) throws JSONException {
        CashDollCard cashDollCard = new CashDollCard();
        cashDollCard.initFromJson(json);

        cashDollCard.userInfo = new UserInfo();
        JSONObject userJson = json.getJSONObject("user");
        // UserInfo.initFromJson does not set shopInfo, so the attached user carries only its
        // scalar fields.
        cashDollCard.userInfo.initFromJson(userJson);
        return cashDollCard;
    }
}
