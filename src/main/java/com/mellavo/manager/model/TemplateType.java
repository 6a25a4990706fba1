/*
 * Holds a named entry linked to a template by templateId, read from JSON together with a day count
 * and a price.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateType extends BaseItem{
    
    private static final long serialVersionUID = 1046279598156439644L;

    public String name;
    
    public int dayCount;
    
    /**
     * A double, so arithmetic on prices carries binary floating-point rounding.
     */
    public double price;
    
    public long templateId;
    
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonLong(jsonObject, "id");
        name=ParseUtils.getJsonString(jsonObject, "name");
        dayCount=ParseUtils.getJsonInt(jsonObject, "dayCount");
        price=ParseUtils.getJsonDouble(jsonObject, "price");
        templateId=ParseUtils.getJsonLong(jsonObject, "templateId");
    }

}
