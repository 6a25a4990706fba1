/*
 * Builds a MyOrder together with a list of ContentInfo, one for each object in its "content" array
 * and kept in array order.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ContentInfo;
import com.mellavo.manager.model.MyOrder;
import com.mellavo.manager.response.base.ListResponseBase;
import com.mellavo.manager.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderResponse extends ListResponseBase<MyOrder> {
	@Override
	public MyOrder parserArrayItem(JSONObject arrayItem) throws JSONException {
		MyOrder myOrder=new MyOrder();
		myOrder.initFromJson(arrayItem);
		// "content" is read as a string and then parsed again as JSON, so it holds array text. For
		// example "[{...},{...}]" yields two ContentInfo, and text that is not a JSON array makes
		// the JSONArray constructor throw JSONException.
		String jsonData = ParseUtils.getJsonString(arrayItem,"content");
		JSONArray contentJsons = new JSONArray(jsonData);		
		myOrder.contentInfos = new ArrayList<>();
		
		for (int i = 0; i < contentJsons.length(); i++) {
			ContentInfo contentInfo=new ContentInfo();
			JSONObject productOrder = contentJsons.getJSONObject(i);
			contentInfo.initFromJson(productOrder);
			myOrder.contentInfos.add(contentInfo);
		}
		return myOrder;
	}
}
