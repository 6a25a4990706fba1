/*
 * Fills each GoodsBean from its JSON, then rebuilds its specValueList from the specValueList
 * array, keeping only each entry's id.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.GoodsBean;
import com.mellavo.manager.model.GoodsSpecId;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGoodsListResponse extends ListResponseBase<GoodsBean> {
    @Override
    public GoodsBean parserArrayItem(JSONObject dataItem) throws JSONException {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.initFromJson(dataItem);
        // Throws JSONException if specValueList is absent. An empty array yields an empty list
        // that is not null.
        JSONArray specValueListArray = dataItem.getJSONArray("specValueList");
        goodsBean.specValueList = new ArrayList<Long>();
        for(int i=0;i<specValueListArray.length();i++){
        	JSONObject specObj = specValueListArray.getJSONObject(i);
        	// Only id is copied; every other field of each spec object is dropped.
        	GoodsSpecId specId = new GoodsSpecId();
        	specId.id = specObj.getInt("id");
        	goodsBean.specValueList.add(specId.id);
        }
        return goodsBean;
    }
}
