/*
 * Holds one history record parsed from a JSON object. After super.initFromJson fills the inherited
 * part, each public field is copied from the key of the same name through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchHistory extends BaseItem {
    private static final long serialVersionUID = 5587431184775991007L;

    public long userId;
    public String userName;
    public String userImage;
    public int gocishu;
    public String goucode;
    public String ip;
    public String payTime;


    /**
     * Call on a fresh instance before reading any field; the reads do not depend on one another.
     */
    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        this.userId=ParseUtils.getJsonLong(json,"userId");
        this.userName=ParseUtils.getJsonString(json,"userName");
        this.userImage=ParseUtils.getJsonString(json,"userImage");
        this.gocishu=ParseUtils.getJsonInt(json,"gocishu");
        this.goucode=ParseUtils.getJsonString(json,"goucode");
        this.ip=ParseUtils.getJsonString(json,"ip");
        this.payTime=ParseUtils.getJsonString(json,"payTime");
    }
}
