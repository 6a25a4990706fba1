/*
 * Turns the data object into a VersionInfo and stores it in VersionInfoManager, replacing whatever
 * it held. The private field also holds the same instance.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.VersionInfoManager;
import com.mellavo.manager.model.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionResponse extends ApiResponseBase {
	
	private VersionInfo versionInfo;

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
        versionInfo = new VersionInfo();
		versionInfo.initFromJson(json);
		VersionInfoManager.setVersionInfo(versionInfo);
	}

}
