/*
 * Builds a GoodsBean and then replaces its specValueList with the "id" of each object in the
 * "specValueList" array, keeping the order of the array.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GoodsBean;
import com.mellavo.manager.response.base.ListResponseBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListResponse extends ListResponseBase<GoodsBean> {
	@Override
	public GoodsBean parserArrayItem(JSONObject arrayItem)
			throws JSONException {
		GoodsBean item=new GoodsBean();
		item.initFromJson(arrayItem);
		
		JSONArray specValueList = arrayItem.getJSONArray("specValueList");
		item.specValueList=new ArrayList<Long>();
		for (int i = 0; i < specValueList.length(); i++) {
			// For [{"id":3},{"id":8}] the list becomes [3, 8], and any element that is not an
			// object or lacks "id" throws JSONException.
			item.specValueList.add(specValueList.getJSONObject(i).getLong("id"));
		}
		
		return item;
	}
}
