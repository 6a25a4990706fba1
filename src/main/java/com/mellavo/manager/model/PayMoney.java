/*
 * Holds one monetary amount as a double, read from the payMoney key after the base class has
 * parsed its fields.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMoney extends BaseItem {

    private static final long serialVersionUID = -6331715472273939359L;

    /**
     * The 0 initializer only holds until initFromJson runs, which always overwrites it.
     */
    public double payMoney=0;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        payMoney=ParseUtils.getJsonDouble(jsonObject,"payMoney");
    }


}
