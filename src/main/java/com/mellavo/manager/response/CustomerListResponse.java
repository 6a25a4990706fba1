/*
 * Maps one JSON object to a new Customer through Customer.initFromJson, and no nested object is
 * read here, so every field comes from that call.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Customer;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerListResponse extends ListResponseBase<Customer> {
	@Override
	public Customer parserArrayItem(JSONObject arrayItem) throws JSONException {
		Customer customer = new Customer();
		customer.initFromJson(arrayItem);
		return customer;
	}
}
