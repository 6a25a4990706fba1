/*
 * Models one job posting read from JSON. It holds the position, dates, introduction, salary,
 * traffic and contact fields as strings, and shopId, number and isShow as ints. initFromJson lets
 * the base class parse first, then overwrites id and every field from its key.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecuitInfo extends BaseItem {

    private static final long serialVersionUID = 4830749715803213754L;
    public String       position,dueDate,publicDate,introduction,salary,traffic,phone,email,linkMan;
    /**
     * The 0 initializers only hold until initFromJson, which assigns each of these
     * unconditionally. isShow has no initializer, but as an int field it starts at 0 anyway.
     */
    public int          shopId = 0,number = 0,isShow;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id               = ParseUtils.getJsonInt(jsonObject        ,"id");
        position         = ParseUtils.getJsonString(jsonObject     ,"position");
        shopId           = ParseUtils.getJsonInt(jsonObject        ,"shopId");
        number           = ParseUtils.getJsonInt(jsonObject        ,"number");
        // Both dates stay raw strings; nothing here parses or checks their format.
        dueDate          = ParseUtils.getJsonString(jsonObject     ,"dueDate");
        publicDate       = ParseUtils.getJsonString(jsonObject     ,"publicDate");
        isShow           = ParseUtils.getJsonInt(jsonObject        ,"isShow");
        introduction     = ParseUtils.getJsonString(jsonObject     ,"introduction");
        salary           = ParseUtils.getJsonString(jsonObject     ,"salary");
        traffic          = ParseUtils.getJsonString(jsonObject     ,"traffic");
        phone            = ParseUtils.getJsonString(jsonObject     ,"phone");
        email            = ParseUtils.getJsonString(jsonObject     ,"email");
        linkMan          = ParseUtils.getJsonString(jsonObject     ,"linkMan");
    }
}
