/*
 * Holds one value of a specification, linked to its parent through specificationId, and either
 * read from JSON or created from an id and its text. Parsing never touches the screen-only fields
 * canClick and isNew.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationValue extends BaseItem {

    private static final long serialVersionUID = 2416289097613878185L;

    public long specificationId;

    public String value;

    public int orderBy;

    public int isDelete;

    /**
     * Starts true and is not read from JSON.
     */
    public boolean canClick = true;

    /**
     * Set on screen only: 1 for a value loaded from the server, 0 for a new, unsaved one.
     */
    public int isNew = 0;

    public SpecificationValue() {
        super();
    }

    /**
     * Leaves specificationId, orderBy and isDelete at 0; only initFromJson or direct assignment
     * sets them.
     */
    public SpecificationValue(long specVaId, String specValue) {
        super();
        this.id = specVaId;
        this.value = specValue;
    }

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        value = ParseUtils.getJsonString(jsonObject, "value");
        orderBy = ParseUtils.getJsonInt(jsonObject, "orderBy");
        isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
        specificationId = ParseUtils.getJsonLong(jsonObject, "specificationId");
    }
}
