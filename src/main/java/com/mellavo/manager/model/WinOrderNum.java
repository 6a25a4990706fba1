/*
 * Holds three long counters parsed from JSON, one per order state. After the base parse, each
 * counter is read from the key of the same name through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中奖未处理的订单数量
 */
public class WinOrderNum extends BaseItem {

	private static final long serialVersionUID = 7332374989174841603L;

	//待发货
	public long waitSend;
	//待确认
	public long waitReceive;
	//已完成
	public long finish;
    
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.waitSend=ParseUtils.getJsonLong(json,"waitSend");
		this.waitReceive=ParseUtils.getJsonLong(json,"waitReceive");
		this.finish=ParseUtils.getJsonLong(json,"finish");
	}
}
