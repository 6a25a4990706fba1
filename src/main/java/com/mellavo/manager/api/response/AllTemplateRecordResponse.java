/*
 * Parses each element of the reply's data array into a Template, and ListResponseBase collects
 * them into result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.Template;

import org.json.JSONException;
import org.json.JSONObject;

public class AllTemplateRecordResponse extends ListResponseBase<Template> {

    @Override
    public Template parserArrayItem(JSONObject dataItem) throws JSONException {
        Template template = new Template();
        template.initFromJson(dataItem);
        return template;
    }
}
