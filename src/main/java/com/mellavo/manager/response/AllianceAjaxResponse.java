/*
 * Each array element becomes one AllianceAjax, filled only by that model's initFromJson. Nothing
 * nested is parsed here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.AllianceAjax;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

//查询联盟商家
public class AllianceAjaxResponse extends ListResponseBase<AllianceAjax> {

    @Override
    public AllianceAjax parserArrayItem(JSONObject json) throws JSONException {

        AllianceAjax item = new AllianceAjax();
        item.initFromJson(json);

        return item;
    }
}
