/*
 * Holds a commission offer published by a shop, read from JSON: the shop's id, name and image,
 * publishTime and overTime as strings, and proportion and isOver as ints. The base class parses
 * before this class overwrites id.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfCommissionInfo extends BaseItem {

    private static final long serialVersionUID = -2003419272056565246L;
    public int shopId;
    public String shopName;
    public String shopImage;
    public String publishTime;
    public String overTime;
    public int proportion;
    /**
     * Read as an int rather than a boolean, so callers compare it against numbers.
     */
    public int isOver;
    /**
     * Never set by initFromJson; it stays null unless a caller fills it.
     */
    public ShopInfo shopInfo;
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        shopId=ParseUtils.getJsonInt(jsonObject,"shopId");
        shopName=ParseUtils.getJsonString(jsonObject,"shopName");
        shopImage=ParseUtils.getJsonString(jsonObject,"shopImage");
        publishTime=ParseUtils.getJsonString(jsonObject,"publishTime");
        overTime=ParseUtils.getJsonString(jsonObject,"overTime");
        proportion=ParseUtils.getJsonInt(jsonObject,"proportion");
        isOver=ParseUtils.getJsonInt(jsonObject,"isOver");
    }
}
