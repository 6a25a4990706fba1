/*
 * Reads the data object into a SpecificationValue and stores it through SpecValuesManager. Nothing
 * is kept on the response, so callers must read the manager after parsing.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.SpecValuesManager;
import com.mellavo.manager.model.SpecificationValue;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSpecValueResponse extends ApiResponseBase {
    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {
        SpecificationValue specificationValue = new SpecificationValue();
        specificationValue.initFromJson(json);
        SpecValuesManager.setSpecificationValue(specificationValue);
    }
}
