/*
 * Turns each array element into a BestProduct and fills its productItem from the element's nested
 * "product" object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.BestProduct;
import com.mellavo.manager.model.ProductItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最优商品解析类
 *
 */
public class BestProsResponse extends ListResponseBase<BestProduct> {

    @Override
    public BestProduct parserArrayItem(JSONObject json) throws JSONException {
        BestProduct bestProduct = new BestProduct();
        bestProduct.initFromJson(json);

        bestProduct.productItem = new ProductItem();
        // getJSONObject throws JSONException when "product" is absent or not an object, so such an
        // element yields no BestProduct.
        JSONObject productJson = json.getJSONObject("product");
        bestProduct.productItem.initFromJson(productJson);

        return bestProduct;
    }
}
