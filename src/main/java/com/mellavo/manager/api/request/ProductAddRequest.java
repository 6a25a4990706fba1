/*
 * Builds the add-product call to shopService/addProduct. Callers fill the public fields, then
 * buildCustomParams copies them into the parameter map under the server's own key names, and the
 * base class pairs the call with a CommonResponse. ProductUpdateRequest reuses this same parameter
 * set and adds its own keys on top.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProductAddRequest extends ApiRequestBase<CommonResponse> {

	public long shopId = 0;
	public int typeId = 0;
	public String typeName = "";
	public String productName = "";
	public String productPrice = "";	
	public String productOrigin = ""; 
	public String introduce = ""; 
	public int count;
	public int recommend;
	public int postFree;
	public byte[] imageData;
	public String specIds;
	public String makt_price; //市场价格
	public String product_count; //商品编号
	/**
	 * Extra parameters, sent one per entry under the map's own key, with each value shortened by
	 * one character before sending.
	 */
	public Map<String, String> specification_value;
	
	@Override
	public String getApiName() {
		return "shopService/addProduct";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		 params.putValue("shopId", shopId);
		 // typeId and typeName travel as footTypeId and footTypeName, and productOrigin travels as
		 // value, so field names and wire keys differ here.
		 params.putValue("footTypeId", typeId);
		 params.putValue("footTypeName", typeName);
		 params.putValue("name", productName);
		 params.putValue("price", productPrice);
		 params.putValue("value", productOrigin);
		 params.putValue("introduce", introduce);
		 params.putValue("count", count);
		 params.putValue("recommend", recommend);
		 params.putValue("postFree", postFree);
		 
		 // The image is attached only when bytes are present; without them the call carries no
		 // file key at all.
		 if (imageData != null) {
			 params.putValue("file", imageData);
		 }
		 
		 params.putValue("specIds", specIds);
		 params.putValue("makt_price", makt_price);
		 params.putValue("product_count", product_count);
		 // Each entry becomes its own top-level parameter, and its value keeps all but its last
		 // character, so an entry whose value is "red," is sent as "red".
		 if(specification_value != null && specification_value.size()>0){
			 Set<Map.Entry<String, String>> set = specification_value.entrySet();
			 Iterator<Map.Entry<String, String>> it = set.iterator();
			 while (it.hasNext()) {
				 Map.Entry me = it.next();
				 // drop the trailing separator from each value
				 params.putValue(""+me.getKey(),(""+me.getValue()).substring(0, (""+me.getValue()).length()-1));
			}
		 }
	}
}
