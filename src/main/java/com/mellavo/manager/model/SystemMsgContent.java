/*
 * Holds the body of a system message read from JSON: title, sender name and id, content, send
 * date, type and image. Each key is read once into its field, and id is read after the superclass
 * call so that the "id" key wins.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgContent extends BaseItem {

    private static final long serialVersionUID = 921376778175567951L;

    public long senderId;

    public String title;

    public String sender;

    public String content;

    public String sendDate;

    /**
     * Read as a plain int; its values are not checked here.
     */
    public int type;

    public String image;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        senderId = ParseUtils.getJsonLong(jsonObject, "senderId");
        title = ParseUtils.getJsonString(jsonObject, "title");
        sender = ParseUtils.getJsonString(jsonObject, "sender");
        content = ParseUtils.getJsonString(jsonObject, "content");
        sendDate = ParseUtils.getJsonString(jsonObject, "sendDate");
        type = ParseUtils.getJsonInt(jsonObject, "type");
        image = ParseUtils.getJsonString(jsonObject, "image");
    }
}
