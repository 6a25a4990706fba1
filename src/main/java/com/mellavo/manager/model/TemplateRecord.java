/*
 * Records a shop's use of a template read from JSON, pointing to the template through templateId
 * and carrying a due date, a due flag, a creation date and a show flag.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateRecord extends BaseItem{

    private static final long serialVersionUID = -2472032741486480705L;

    public long templateId;
    
    /**
     * initFromJson does not fill this, so it stays null after parsing until other code assigns it.
     */
    public Template template;
    
    public long shopId;
    
    public String dueDate;
    
    public int isDue;
    
    public String createDate;
    
    /**
     * The 0 default applies only before parsing, because initFromJson always assigns isShow.
     */
    public int isShow=0;
    
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonLong(jsonObject, "id");
        templateId=ParseUtils.getJsonLong(jsonObject, "templateId");
        shopId=ParseUtils.getJsonLong(jsonObject, "shopId");
        dueDate=ParseUtils.getJsonString(jsonObject, "dueDate");
        createDate=ParseUtils.getJsonString(jsonObject, "createDate");
        isShow=ParseUtils.getJsonInt(jsonObject, "isShow");
        isDue=ParseUtils.getJsonInt(jsonObject, "isDue");
     }

}
