/*
 * Parses the data object into a LowerProxy and stores it in LowerProxyManager. The response keeps
 * nothing, so the result is read from the manager.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.LowerProxyManager;
import com.mellavo.manager.model.LowerProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIsLowerResponse extends ApiResponseBase{

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {
        LowerProxy lowerProxy = new LowerProxy();
        lowerProxy.initFromJson(json);
        LowerProxyManager.setLowerProxy(lowerProxy);
    }
}
