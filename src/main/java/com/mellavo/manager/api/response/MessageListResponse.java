/*
 * Copies system messages field by field. Each item's msgContent object fills a SystemMsgContent,
 * which is attached to a SystemMsg filled from the item's own fields.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.SystemMsg;
import com.mellavo.manager.model.SystemMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResponse extends ListResponseBase<SystemMsg>{
	
	/**
	 * Both fields get new instances for every item, so after parsing they point at the last
	 * message, and each returned item is a separate object.
	 */
	private SystemMsg systemMsg;
	private SystemMsgContent systemMsgContent;

	@Override
	public SystemMsg parserArrayItem(JSONObject dataItem) throws JSONException {
		systemMsg = new SystemMsg();
		systemMsgContent = new SystemMsgContent();
		
		// All seven content keys and all six message keys are read with getInt or getString. Any
		// missing key therefore throws JSONException and stops the list parse.
		JSONObject userObj = dataItem.getJSONObject("msgContent");
		systemMsgContent.id = userObj.getInt("id");
		systemMsgContent.senderId = userObj.getInt("senderId");
		systemMsgContent.type = userObj.getInt("type");
		systemMsgContent.title = userObj.getString("title");
		systemMsgContent.sender = userObj.getString("sender");
		systemMsgContent.content = userObj.getString("content");
		systemMsgContent.sendDate = userObj.getString("sendDate");
		systemMsg.msgContent = systemMsgContent;
		
		
		systemMsg.id = dataItem.getInt("id");
		systemMsg.senderId = dataItem.getInt("senderId");
		systemMsg.receiverId = dataItem.getInt("receiverId");
		systemMsg.readFlag = dataItem.getInt("readFlag");
		systemMsg.msgSourseId = dataItem.getInt("msgSourseId");
		systemMsg.type = dataItem.getInt("type");
		return systemMsg;
	}

}
