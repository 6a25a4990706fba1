/*
 * Parses each array element into a BackPromotion and attaches a ProductItem built from the
 * element's "product" object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.BackPromotion;
import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取详情返利解析类
 *
 */
public class BackPromoResponse extends ListResponseBase<BackPromotion> {

    @Override
    public BackPromotion parserArrayItem(JSONObject json) throws JSONException {
        BackPromotion item = new BackPromotion();
        item.initFromJson(json);

        item.productItem = new ProductItem();
        // A missing or non-object "product" throws JSONException from getJSONObject, after the
        // BackPromotion fields are already set.
        JSONObject productJson = json.getJSONObject("product");
        item.productItem.initFromJson(productJson);
        return item;
    }
}
