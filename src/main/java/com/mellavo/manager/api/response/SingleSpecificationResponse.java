/*
 * Parses one Specification object, rebuilds its valueList from the valueList JSON array with five
 * fields per entry, and passes the result to SingleSpecManager instead of keeping it.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.SingleSpecManager;
import com.mellavo.manager.model.Specification;
import com.mellavo.manager.model.SpecificationValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleSpecificationResponse extends ApiResponseBase {
    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {
        Specification item = new Specification();
        item.initFromJson(json);
        item.valueList = new ArrayList<>();

        SpecificationValue tempValue;
        // valueList must be present, and each entry must carry id, value, orderBy, isDelete and
        // specificationId. Otherwise the org.json getters throw JSONException.
        JSONArray valueList = json.getJSONArray("valueList");
        for (int i = 0; i < valueList.length(); i++) {
            tempValue = new SpecificationValue();
            tempValue.id = valueList.getJSONObject(i).getInt("id");
            tempValue.value = valueList.getJSONObject(i).getString("value");
            tempValue.orderBy = valueList.getJSONObject(i).getInt("orderBy");
            tempValue.isDelete = valueList.getJSONObject(i).getInt("isDelete");
            tempValue.specificationId = valueList.getJSONObject(i).getInt("specificationId");
            item.valueList.add(tempValue);
        }
        // The manager is only called after every entry has parsed, so a failure partway through
        // leaves SingleSpecManager untouched by this call.
        SingleSpecManager.setSpecification(item);
    }
}
