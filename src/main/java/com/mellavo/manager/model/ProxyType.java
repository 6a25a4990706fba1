/*
 * Describes one option with a name, a day count and a price, read from JSON after the base class
 * fields. It has the same shape as ProMarketType but writes the inherited id instead of declaring
 * its own.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyType extends BaseItem {
    private static final long serialVersionUID = 7404966784157446295L;
    public String name;
    public int dayCount;
    public double price;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        name=ParseUtils.getJsonString(jsonObject,"name");
        dayCount=ParseUtils.getJsonInt(jsonObject,"dayCount");
        price=ParseUtils.getJsonDouble(jsonObject,"price");
    }
}
