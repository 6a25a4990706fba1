/*
 * Parses each Specification through initFromJson, then builds its valueList from the specValueList
 * array, keeping only id and value for each entry.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.Specification;
import com.mellavo.manager.model.SpecificationValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopSpecListResponse extends ListResponseBase<Specification> {
	@Override
	public Specification parserArrayItem(JSONObject json)
			throws JSONException {
		Specification item = new Specification();

		item.initFromJson(json);
		item.valueList = new ArrayList<SpecificationValue>();

		SpecificationValue tempValue;
		// A missing specValueList throws JSONException, while an empty one leaves valueList empty
		// but not null. With two entries, the loop adds two SpecificationValue objects in array
		// order.
		JSONArray valueList = json.getJSONArray("specValueList");
		for (int i = 0; i < valueList.length(); i++) {
			tempValue = new SpecificationValue();
			tempValue.id = valueList.getJSONObject(i).getInt("id");
			tempValue.value = valueList.getJSONObject(i).getString("value");
			item.valueList.add(tempValue);
		}
		return item;
	}
}
