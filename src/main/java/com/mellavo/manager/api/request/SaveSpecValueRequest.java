/*
 * Adds a value to a specification through shoptool/saveSpecValue and parses the reply as a
 * GetSpecValueResponse. The caller supplies the session, the owning specificationId, the value
 * text and its sort position.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetSpecValueResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class SaveSpecValueRequest extends ApiRequestBase<GetSpecValueResponse>{

	public String sessionId;
	public long specificationId;
	public String value;
	public int orderBy;
	
	@Override
	public String getApiName() {
		return "shoptool/saveSpecValue";
	}
	
	@Override
	public Class<GetSpecValueResponse> getResponseClass() {
		return GetSpecValueResponse.class;
	}
	
	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("value", value);
		params.putValue("specificationId", specificationId);
		// orderBy is sent as given; it is 0 if unset.
		params.putValue("orderBy", orderBy);
	}
	
}
