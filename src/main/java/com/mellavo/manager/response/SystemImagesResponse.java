/*
 * Maps each JSON object to a SystemImages through initFromJson, with nothing nested read here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.SystemImages;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemImagesResponse extends ListResponseBase<SystemImages>{

	@Override
	public SystemImages parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		SystemImages systemImages = new SystemImages();
		systemImages.initFromJson(jsonObject);
		return systemImages;
	}

}
