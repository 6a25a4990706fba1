/*
 * Each array element becomes one CityItem through CityItem.initFromJson. The element is read as is
 * and no nested objects are parsed here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.CityItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看城市列表
 *
 */
public class CityListResponse extends ListResponseBase<CityItem> {
    @Override
    public CityItem parserArrayItem(JSONObject json) throws JSONException {
        CityItem cityItem = new CityItem();
        cityItem.initFromJson(json);
        return cityItem;
    }
}
