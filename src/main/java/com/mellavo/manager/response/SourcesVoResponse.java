/*
 * Maps each JSON object to a SourcesVo filled by its own initFromJson; nothing nested is read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.SourcesVo;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SourcesVoResponse extends ListResponseBase<SourcesVo>{

	@Override
	public SourcesVo parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		SourcesVo sourcesVo = new SourcesVo();
		sourcesVo.initFromJson(jsonObject);
		return sourcesVo;
	}

}
