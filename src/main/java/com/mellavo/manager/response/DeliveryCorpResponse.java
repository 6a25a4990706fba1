/*
 * Converts a JSON object into a DeliveryCorp by calling initFromJson on a new instance, so the
 * result carries only what that method reads.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.DeliveryCorp;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryCorpResponse extends ListResponseBase<DeliveryCorp> {

	@Override
	public DeliveryCorp parserArrayItem(JSONObject arrayItem)
			throws JSONException {
		DeliveryCorp item = new DeliveryCorp();
		item.initFromJson(arrayItem);
		return item;
	}

}
