/*
 * Turns a JSON object into a SystemMsg and fills msgContent from the nested "msgContent" object,
 * which must be present as an object or getJSONObject throws JSONException.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.SystemMsg;
import com.mellavo.manager.model.SystemMsgContent;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResponse extends ListResponseBase<SystemMsg> {	
	 @Override
	 public SystemMsg  parserArrayItem(JSONObject arrayItem) throws JSONException {
		 SystemMsg item = new SystemMsg();
		 item.initFromJson(arrayItem);
		 
		 JSONObject msgJson=arrayItem.getJSONObject("msgContent");
		 item.msgContent=new SystemMsgContent();
		 item.msgContent.initFromJson(msgJson);
		 
		return item;
	}
}
