/*
 * Holds one winning-order summary parsed from JSON. initFromJson copies each public field from the
 * key of the same name through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中奖订单
 */
public class WinOrder extends BaseItem {

	private static final long serialVersionUID = -641886497806438532L;

    public long recordId;
    public long batchId;
    public long userId;
    public String userName;
    
    public String goodsName;
    public String goodsImage;
   
    
    public int qishu;
    public int price;
    
    public int gocishu;
    
    public String huode;


    public String q_end_time;


	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// Reads the keys directly without calling super.initFromJson and without setting the
		// inherited id, so only the fields assigned here come from json.
		this.recordId=ParseUtils.getJsonLong(json, "recordId");
		this.batchId=ParseUtils.getJsonLong(json, "batchId");
		this.userId=ParseUtils.getJsonLong(json,"userId");
		this.userName=ParseUtils.getJsonString(json,"userName");

		this.goodsName=ParseUtils.getJsonString(json,"goodsName");
		this.goodsImage=ParseUtils.getJsonString(json,"goodsImage");

		this.qishu=ParseUtils.getJsonInt(json,"qishu");
		this.price=ParseUtils.getJsonInt(json,"price");

		this.gocishu=ParseUtils.getJsonInt(json,"gocishu");
		this.huode=ParseUtils.getJsonString(json,"huode");

		this.q_end_time=ParseUtils.getJsonString(json,"q_end_time");


		
	}
}
