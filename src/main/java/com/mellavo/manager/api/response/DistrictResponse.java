/*
 * Parses each data array element into a District with initFromJson, and ListResponseBase appends
 * them to result in order.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.District;

import org.json.JSONException;
import org.json.JSONObject;

public class DistrictResponse extends ListResponseBase<District>{

    @Override
    public District parserArrayItem(JSONObject dataItem) throws JSONException {
        District district = new District();
        district.initFromJson(dataItem);
        return district;
    }
}
