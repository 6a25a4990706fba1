/*
 * Saves a shop's product types in one call to shopService/producType, flattening typesList into
 * indexed parameters alongside the session and shop id.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ProductType;

import java.util.ArrayList;

public class ProductTypeEditRequest extends ApiRequestBase<CommonResponse> {

	public long shopId = 0;
	public ArrayList<ProductType> typesList;
	
	@Override
	public String getApiName() {
		return "shopService/producType";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		 params.putValue("shopId", shopId);
		 
		 // Type i becomes types{i} holding its name; id{i} is added only when the id is positive,
		 // so a type without one goes out by name alone. Example: [{3,"A"},{0,"B"}] gives
		 // types0=A, id0=3, types1=B.
		 for (int i=0; i<typesList.size(); i++) {
			 ProductType type = typesList.get(i);
			 params.putValue("types"+i, type.name);
			 if (type.id > 0) {
				 params.putValue("id"+i, type.id);
			 }
		 }
	}
}
