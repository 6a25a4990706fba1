/*
 * Holds the detail of one winning order parsed from JSON: goods, status, timestamps, delivery data
 * and recipient fields. initFromJson copies each public field from the key of the same name
 * through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中奖订单详细信息
 */

public class WinOrderDetails extends BaseItem {

	private static final long serialVersionUID = 4483544908721862984L;
    public String number;
    public long userId;
    
    public String goodsName;
    public String goodsImage;
   
    
    public int qishu;
    public int price;
    
    public int status;
    
    public String createTime;
    
    public String sendTime;
    public String receiveTime;
    public long deliveryId;
    public String deliveryCode;
    public String deliveryNum;
    
    public String name;
    public String address;
    public String phone;
    public String zipCode;
    public String remark;
    public String deliveryName;
    

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// Skips super.initFromJson and sets the inherited id itself from "id". Any other inherited
		// field is not filled by this method.
		this.id=ParseUtils.getJsonLong(json, "id");
		this.number=ParseUtils.getJsonString(json, "number");
		this.userId=ParseUtils.getJsonLong(json,"userId");

		this.goodsName=ParseUtils.getJsonString(json,"goodsName");
		this.goodsImage=ParseUtils.getJsonString(json,"goodsImage");

		this.qishu=ParseUtils.getJsonInt(json,"qishu");
		this.price=ParseUtils.getJsonInt(json,"price");

		this.status=ParseUtils.getJsonInt(json,"status");

		// Reads the delivery fields in a different order than they are declared. Each assignment
		// uses only its own key, so the order has no effect on the result.
		this.deliveryCode=ParseUtils.getJsonString(json,"deliveryCode");
		this.deliveryId=ParseUtils.getJsonLong(json,"deliveryId");
		this.deliveryName=ParseUtils.getJsonString(json,"deliveryName");
		this.deliveryNum=ParseUtils.getJsonString(json,"deliveryNum");
		this.createTime=ParseUtils.getJsonString(json,"createTime");
		this.sendTime=ParseUtils.getJsonString(json,"sendTime");
		this.receiveTime=ParseUtils.getJsonString(json,"receiveTime");
		
		this.name=ParseUtils.getJsonString(json,"name");
		this.address=ParseUtils.getJsonString(json,"address");
		this.phone=ParseUtils.getJsonString(json,"phone");
		this.zipCode=ParseUtils.getJsonString(json,"zipCode");
		this.remark=ParseUtils.getJsonString(json,"remark");
		


		
	}
}
