/*
 * Holds one shop-owned record read from JSON, either filled key by key in initFromJson after the
 * superclass call or built directly through the nine-argument constructor. The two paths set
 * different groups of fields, so a caller must know which one produced an instance.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SourcesVo extends BaseItem {

    private static final long serialVersionUID = 2733628399251811734L;

    public long shopId;

    public String name;

    public String image;

    public long cityId;

    public String mark;

    public String createDate;

    public int grade;

    public int itemType;

    public String dueDate;

    public long categoryId;
    /**
     * Starts true and is not read from JSON, so it stays true unless code outside this class
     * changes it.
     */
    public boolean canUpdate = true;

    public SourcesVo() {
        super();
    }

    /**
     * Sets itemType and dueDate, which initFromJson never reads; createDate and grade stay null
     * and 0 here and come only from JSON.
     */
    public SourcesVo(long id, long shopId, String name, String image,
            long cityId, String mark, int itemType, String dueDate,
            long categoryId) {
        super();
        this.id = id;
        this.shopId = shopId;
        this.name = name;
        this.image = image;
        this.cityId = cityId;
        this.mark = mark;
        this.itemType = itemType;
        this.dueDate = dueDate;
        this.categoryId = categoryId;
    }

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        // Runs after the superclass call, so the value of the "id" key replaces any id set there.
        id = ParseUtils.getJsonLong(jsonObject, "id");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        name = ParseUtils.getJsonString(jsonObject, "name");
        image = ParseUtils.getJsonString(jsonObject, "image");
        cityId = ParseUtils.getJsonLong(jsonObject, "cityId");
        mark = ParseUtils.getJsonString(jsonObject, "mark");
        createDate = ParseUtils.getJsonString(jsonObject, "createDate");
        grade = ParseUtils.getJsonInt(jsonObject, "grade");
        categoryId = ParseUtils.getJsonLong(jsonObject, "categoryId");
    }
}
