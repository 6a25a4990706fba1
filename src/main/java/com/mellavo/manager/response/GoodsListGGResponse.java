/*
 * Builds a GoodsBean and then replaces its specValueList, overwriting anything initFromJson set
 * there, with the values of the "specValueList" array in array order.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GoodsBean;
import com.mellavo.manager.response.base.ListResponseBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListGGResponse extends ListResponseBase<GoodsBean> {
	@Override
	public GoodsBean parserArrayItem(JSONObject arrayItem) throws JSONException {
		GoodsBean item=new GoodsBean();
		item.initFromJson(arrayItem);
		
		item.specValueList=new ArrayList<Long>();
		JSONArray specValueList = arrayItem.getJSONArray("specValueList");
		for (int i = 0; i < specValueList.length(); i++) {			
			// Each element is taken through its string form, so 5 and "5" both give 5L, but a form
			// such as "5.0" or "abc" throws NumberFormatException rather than JSONException.
			item.specValueList.add(Long.valueOf(specValueList.get(i).toString()));
		}
		
		
		return item;
	}
}
