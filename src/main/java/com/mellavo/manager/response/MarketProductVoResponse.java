/*
 * Turns one JSON object into a MarketProductVo by delegating to the initFromJson of a new
 * instance, so all field mapping lives in that model class.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.MarketProductVo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketProductVoResponse extends ListResponseBase<MarketProductVo> {
	@Override
	public MarketProductVo parserArrayItem(JSONObject arrayItem) throws JSONException {
		MarketProductVo marketProductVo=new MarketProductVo();
		marketProductVo.initFromJson(arrayItem);
		return marketProductVo;
	}
}
