/*
 * Maps one JSON object to a new GoodsSpecId via its initFromJson, so the returned object holds
 * only the fields that method reads.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.GoodsSpecId;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSpecIdListResponse extends ListResponseBase<GoodsSpecId>{

	@Override
	public GoodsSpecId parserArrayItem(JSONObject arrayItem) throws JSONException {
		GoodsSpecId goodsSpecId = new GoodsSpecId();
		goodsSpecId.initFromJson(arrayItem);
		return goodsSpecId;
	}

}
