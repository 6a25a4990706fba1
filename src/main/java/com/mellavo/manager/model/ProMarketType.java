/*
 * Describes one option with a name, a day count and a price, read from JSON after the base class
 * fields.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProMarketType extends BaseItem {
    private static final long serialVersionUID = 5596914425771382036L;
    /**
     * This id hides the id inherited from BaseItem; initFromJson writes only this one, so code
     * that holds the object as BaseItem reads the inherited field instead.
     */
    public int id,dayCount;
    public double price;
    public String name;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        name=ParseUtils.getJsonString(jsonObject,"name");
        dayCount=ParseUtils.getJsonInt(jsonObject,"dayCount");
        price=ParseUtils.getJsonDouble(jsonObject,"price");
    }
}
