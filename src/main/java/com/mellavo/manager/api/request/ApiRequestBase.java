/*
 * Base for every request here: a subclass names the endpoint and the response class to parse into,
 * and fills the parameters.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ApiResponseBase;
import com.mellavo.manager.api.utils.ParamsHashMap;

public abstract class ApiRequestBase<T extends ApiResponseBase> {

	public ParamsHashMap getParams() {
		ParamsHashMap params = new ParamsHashMap();
		// A fresh map is built on each call, so calling getParams again re-reads the fields and
		// manager state instead of reusing earlier values.
		buildCustomParams(params);
		return params;
	}

	public abstract String getApiName();

	public abstract Class<T> getResponseClass();

	public abstract void buildCustomParams(ParamsHashMap params);

}
