/*
 * Describes a named specification of a shop, either parsed from JSON or made from an id and a
 * name; valueList is the one field that neither path fills.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Specification extends BaseItem {
    private static final long serialVersionUID = -1188984757157119687L;

    public String name;

    public long shopId;

    public int orderBy;

    public int isDelete;

    public String memo;

    /**
     * Starts as an empty string, but initFromJson replaces it with whatever the "valueStr" lookup
     * returns.
     */
    public String valueStr = "";

    /**
     * Not filled by initFromJson, so it stays null after parsing until other code assigns a list.
     */
    public List<SpecificationValue> valueList;

    /**
     * Never read from JSON; it starts at 0.
     */
    public int isUsed = 0;

    public boolean clicked = false;// 是否选中, set on screen only

    public Specification() {
    }

    /**
     * Sets only id and name; every other field keeps its default, including the empty valueStr and
     * the null valueList.
     */
    public Specification(long specId, String specName) {
        this.id = specId;
        this.name = specName;
    }

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        name = ParseUtils.getJsonString(jsonObject, "name");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        orderBy = ParseUtils.getJsonInt(jsonObject, "orderBy");
        isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
        memo = ParseUtils.getJsonString(jsonObject, "memo");
        valueStr = ParseUtils.getJsonString(jsonObject, "valueStr");

    }
}
