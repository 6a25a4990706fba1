/*
 * Describes one promotion entry from JSON: shop and city ids, shop and circle names, start and end
 * dates, price, content, and an isupdate flag with updateTime. initFromJson parses the base fields
 * first, then every field by key.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpreadItem extends BaseItem {
    private static final long serialVersionUID = -8258883831345843525L;
    public int shopId,isupdate,cityId;
    /**
     * The empty-string defaults only hold until initFromJson, which assigns these three
     * unconditionally with whatever ParseUtils returns.
     */
    public String    shopName = "",startDate = "",endDate = "";
    public double  price;
    public String  updateTime,content,circleName;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id=ParseUtils.getJsonInt(jsonObject,"id");
        shopId=ParseUtils.getJsonInt(jsonObject,"shopId");
        shopName=ParseUtils.getJsonString(jsonObject,"shopName");
        startDate=ParseUtils.getJsonString(jsonObject,"startDate");
        endDate=ParseUtils.getJsonString(jsonObject,"endDate");
        price=ParseUtils.getJsonDouble(jsonObject,"price");
        // isupdate is read as an int, not a boolean, so callers test it numerically.
        isupdate=ParseUtils.getJsonInt(jsonObject,"isupdate");
        updateTime = ParseUtils.getJsonString(jsonObject,"updateTime");
        content = ParseUtils.getJsonString(jsonObject,"content");
        circleName = ParseUtils.getJsonString(jsonObject,"circleName");
        cityId= ParseUtils.getJsonInt(jsonObject,"cityId");
    }
}
