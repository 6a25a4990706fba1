/*
 * Converts each element of the data array into a CityItem, and ListResponseBase adds them to
 * result in the order the reply gives.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.CityItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListResponse extends ListResponseBase<CityItem>{
    @Override
    public CityItem parserArrayItem(JSONObject dataItem) throws JSONException {
        CityItem cityItem = new CityItem();
        cityItem.initFromJson(dataItem);
        return cityItem;
    }
}
