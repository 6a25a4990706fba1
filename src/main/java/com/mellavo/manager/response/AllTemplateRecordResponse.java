/*
 * Maps each array element to a Template by creating one and letting its initFromJson read the
 * element. No nested objects are read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Template;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

// 模版商家查询
public class AllTemplateRecordResponse extends ListResponseBase<Template> {


    @Override
    public Template parserArrayItem(JSONObject json) throws JSONException {
        Template item = new Template();
        item.initFromJson(json);
        return item;
    }
}
