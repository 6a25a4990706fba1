/*
 * Turns each JSON object handed to it into a new FrozenMoney filled by initFromJson, leaving any
 * JSONException to the caller.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.FrozenMoney;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class FrozenMoneyListResponse extends ListResponseBase<FrozenMoney> {	
		@Override
		public FrozenMoney parserArrayItem(JSONObject arrayItem)
				throws JSONException {
			FrozenMoney item=new FrozenMoney();
			item.initFromJson(arrayItem);
			return item;
		}

}
