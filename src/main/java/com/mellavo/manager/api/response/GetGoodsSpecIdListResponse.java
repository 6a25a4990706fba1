/*
 * Converts each data array element into a GoodsSpecId filled fully by initFromJson, unlike the
 * id-only copy made for goods lists.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.GoodsSpecId;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGoodsSpecIdListResponse extends ListResponseBase<GoodsSpecId>{

	@Override
	public GoodsSpecId parserArrayItem(JSONObject dataItem) throws JSONException {
		GoodsSpecId goodsSpecId = new GoodsSpecId();
		goodsSpecId.initFromJson(dataItem);
		return goodsSpecId;
	}

}
