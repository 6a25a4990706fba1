/*
 * Builds a Specification for each JSON object and, when the object carries "specValueList", turns
 * each element into a SpecificationValue in its valueList.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Specification;
import com.mellavo.manager.model.SpecificationValue;
import com.mellavo.manager.response.base.ListResponseBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationListResponse extends ListResponseBase<Specification> {

	@Override
	public Specification parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		Specification specification = new Specification();
		specification.initFromJson(jsonObject);
		// Without the key, valueList is not assigned here and keeps whatever initFromJson or the
		// field's default left in it.
		if (jsonObject.has("specValueList")) {
			specification.valueList = new ArrayList<SpecificationValue>();
			JSONArray valueList = jsonObject.getJSONArray("specValueList");
			for (int i = 0; i < valueList.length() ; i++) {
				SpecificationValue tempValue = new SpecificationValue();
				JSONObject object = valueList.getJSONObject(i);
				tempValue.initFromJson(object);
				specification.valueList.add(tempValue);
			}
		}
		return specification;
	}

}
