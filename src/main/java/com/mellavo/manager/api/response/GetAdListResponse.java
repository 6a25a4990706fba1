/*
 * Maps every element of the data array to an AdItem, and ListResponseBase collects these into
 * result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.AdItem;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdListResponse extends ListResponseBase<AdItem> {
    
    public AdItem parserArrayItem(JSONObject dataItem) throws JSONException {
        AdItem adItem = new AdItem();
        adItem.initFromJson(dataItem);
        return adItem;
    }
}
