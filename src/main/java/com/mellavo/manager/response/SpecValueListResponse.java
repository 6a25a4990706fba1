/*
 * Parses one specification object into a Specification, then fills its valueList from the
 * "valueList" JSON array, one SpecificationValue per element in array order.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Specification;
import com.mellavo.manager.model.SpecificationValue;
import com.mellavo.manager.response.base.ApiTResponseBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecValueListResponse extends ApiTResponseBase<Specification> {

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public Specification parserArrayItem(JSONObject jsonObject) throws JSONException {
		Specification specification = new Specification();
		specification.initFromJson(jsonObject);
		
			// Unlike the list parser, which checks for "specValueList" first, this always builds a
			// fresh list, and getJSONArray throws JSONException if "valueList" is absent; an empty
			// array gives an empty list.
			specification.valueList = new ArrayList<SpecificationValue>();
			JSONArray valueList = jsonObject.getJSONArray("valueList");
			for (int i = 0; i < valueList.length() ; i++) {
				SpecificationValue tempValue = new SpecificationValue();
				JSONObject valueJson = valueList.getJSONObject(i);
				tempValue.initFromJson(valueJson);
				specification.valueList.add(tempValue);
			}
		return specification;
	}

}
