/*
 * Holds one shop type, with its name, city, parent id, level, model type and enable flag, built
 * either from all seven values or from server JSON. parentId and level are stored as given; this
 * class does not check them against each other.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：ShopType 类描述：店铺类型
 */
public class ShopType extends BaseItem {

    private static final long serialVersionUID = 5363043921968510129L;
    public String name = "";// 店铺类型名称
    public long cityId = 0;// 城市Id 所属城市
    public long parentId = 0;// 父ID
    public int level = 0;// 级别
    public int modelType = 0;// 模型Id
    public int enable = 0;// 是否可用

    public ShopType() {
    }

    public ShopType(long id, String name, long cityId, long parentId, int level, int modelType,
                    int enable) {
        this.id = id;
        this.name = name;
        this.cityId = cityId;
        this.parentId = parentId;
        this.level = level;
        this.modelType = modelType;
        this.enable = enable;
    }

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        // Newline characters are removed from the name, so "Food\nDrink" becomes "FoodDrink";
        // other whitespace is kept.
        name = ParseUtils.getJsonString(json, "name").replace("\n", "");
        cityId = ParseUtils.getJsonLong(json, "cityId");
        parentId = ParseUtils.getJsonLong(json, "parentId");
        level = ParseUtils.getJsonInt(json, "level");
        modelType = ParseUtils.getJsonInt(json, "modelType");
        enable = ParseUtils.getJsonInt(json, "enable");
    }
}
