/*
 * Turns one order JSON object into a MyOrder: the order's own fields come from initFromJson, and
 * its line items come from the "content" field, which holds JSON array text rather than a nested
 * array.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ContentInfo;
import com.mellavo.manager.model.MyOrder;
import com.mellavo.manager.response.base.ApiTResponseBase;
import com.mellavo.manager.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailResponse extends ApiTResponseBase<MyOrder>{

	@Override
	public MyOrder parserArrayItem(JSONObject jsonObject) throws JSONException {
		MyOrder myOrder = new MyOrder();
		myOrder.initFromJson(jsonObject);
		
		 // Because "content" arrives as a string, it is parsed again here; text that is not a JSON
		 // array makes the JSONArray constructor throw JSONException, and the whole item fails.
		 String jsonData = ParseUtils.getJsonString(jsonObject, "content");
		 JSONArray contentJsons = new JSONArray(jsonData);
		 myOrder.contentInfos = new ArrayList<ContentInfo>();
		 for (int i = 0; i < contentJsons.length(); i++) {
			 ContentInfo contentInfo = new ContentInfo();
		     JSONObject productOrder = contentJsons.getJSONObject(i);
		     contentInfo.initFromJson(productOrder);
		     myOrder.contentInfos.add(contentInfo);
		 }
		return myOrder;
	}
	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
