/*
 * Holds the header fields of a system message read from JSON: sender, receiver, read flag, source
 * id and type.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsg extends BaseItem {

    private static final long serialVersionUID = -4841511269904249587L;

    public long senderId;

    public long receiverId;

    public int readFlag;

    public long msgSourseId;

    public int type;

    /**
     * Not set by initFromJson; it stays null until code outside this method assigns a
     * SystemMsgContent.
     */
    public SystemMsgContent msgContent;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        senderId = ParseUtils.getJsonLong(jsonObject, "senderId");
        receiverId = ParseUtils.getJsonLong(jsonObject, "receiverId");
        readFlag = ParseUtils.getJsonInt(jsonObject, "readFlag");
        msgSourseId = ParseUtils.getJsonLong(jsonObject, "msgSourseId");
        type = ParseUtils.getJsonInt(jsonObject, "type");
    }
}
