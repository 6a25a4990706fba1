/*
 * Converts each data array element to a DeliveryCorp through initFromJson. The method lacks
 * @Override but still implements the abstract hook.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.DeliveryCorp;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryCorpResponse  extends ListResponseBase<DeliveryCorp>  {
	
	public DeliveryCorp parserArrayItem(JSONObject dataItem) throws JSONException {
	    DeliveryCorp deliveryCorp = new DeliveryCorp();
	    deliveryCorp.initFromJson(dataItem);
		return deliveryCorp;
	}
}
