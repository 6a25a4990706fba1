/*
 * Describes a template read from JSON: its name, two images, a url and three int flags, enable,
 * isFree and isSystem. Each field is read from its own key after the superclass call, and id is
 * read again so that the "id" key wins.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Template  extends BaseItem{

    private static final long serialVersionUID = -4273161405879891947L;

    public String name;
    
    public String image;
    
    public String bigImage;
    
    public String url;
    
    /**
     * enable and isFree are stored as raw ints; no range is checked here.
     */
    public int enable;
    
    public int isFree;
    
    /** 系统 1；商户 0*/
    public int isSystem;
    
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonLong(jsonObject, "id");
        name=ParseUtils.getJsonString(jsonObject, "name");
        image=ParseUtils.getJsonString(jsonObject, "image");
        bigImage=ParseUtils.getJsonString(jsonObject, "bigImage");
        url=ParseUtils.getJsonString(jsonObject, "url");
        enable=ParseUtils.getJsonInt(jsonObject, "enable");
        isFree=ParseUtils.getJsonInt(jsonObject, "isFree");
        isSystem=ParseUtils.getJsonInt(jsonObject, "isSystem");
     }
}
