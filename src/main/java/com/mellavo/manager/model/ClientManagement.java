/*
 * Maps one client record from a JSON object onto public fields: initFromJson lets the base class
 * parse first, then copies id, shop, user, type and city values by key through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientManagement extends BaseItem {

    private static final long serialVersionUID = 8965466507022887017L;
    public int shopId;
    public String    userName;
    public String    userPhone;
    public int    customerType;
    public int    cityId;
    public int    userId;
    /**
     * The call to super comes first, so any field that both levels assign, such as id, ends up
     * with the value read here.
     */
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        shopId=ParseUtils.getJsonInt(jsonObject,"shopId");
        userName=ParseUtils.getJsonString(jsonObject,"userName");
        userPhone=ParseUtils.getJsonString(jsonObject,"userPhone");
        customerType=ParseUtils.getJsonInt(jsonObject,"customerType");
        cityId=ParseUtils.getJsonInt(jsonObject,"cityId");
        userId=ParseUtils.getJsonInt(jsonObject,"userId");
    }
}
