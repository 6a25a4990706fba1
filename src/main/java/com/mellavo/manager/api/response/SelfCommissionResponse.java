/*
 * Parses each SelfCommissionInfo through initFromJson, then attaches a new ShopInfo that carries
 * only the name and image of the nested shop object.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.SelfCommissionInfo;
import com.mellavo.manager.model.ShopInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfCommissionResponse extends
		ListResponseBase<SelfCommissionInfo> {
	 @Override
	 public SelfCommissionInfo parserArrayItem(JSONObject json) throws
	 JSONException {
	 SelfCommissionInfo item = new SelfCommissionInfo();
	 item.initFromJson(json);
	 JSONObject temp = json.getJSONObject("shop");
	 item.shopInfo = new ShopInfo();
	 item.shopInfo.name = temp.getString("name");
	 // The JSON key image is stored in logoImage. A missing shop, name or image key throws
	 // JSONException.
	 item.shopInfo.logoImage = temp.getString("image");

	 return item;
	 }

	


}
