/*
 * Every object in the data array becomes a ClientManagement filled by its own initFromJson.
 * ListResponseBase then appends each one to result in order.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ClientManagement;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientManagementResponse extends ListResponseBase<ClientManagement> {

	@Override
	public ClientManagement parserArrayItem(JSONObject dataItem)
			throws JSONException {
		ClientManagement clientManagement = new ClientManagement();
		clientManagement.initFromJson(dataItem);
		return clientManagement;
	}

}
