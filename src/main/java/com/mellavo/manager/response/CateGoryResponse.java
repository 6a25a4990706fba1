/*
 * Each array element becomes one Category, constructed fresh and filled by Category.initFromJson
 * from that element. No nested objects are parsed.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Category;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取一级分类信息
 *
 */
public class CateGoryResponse extends ListResponseBase<Category> {

    @Override
    public Category parserArrayItem(JSONObject json) throws JSONException {
        Category category = new Category();
        category.initFromJson(json);
        return category;
    }
}
