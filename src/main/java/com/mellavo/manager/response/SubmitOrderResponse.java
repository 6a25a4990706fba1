/*
 * Parses a submitted purchase order into a PurchaseOrder, fills its upShop and shop from nested
 * objects, then builds a MyOrder from the same data, with line items parsed from "content".
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ContentInfo;
import com.mellavo.manager.model.MyOrder;
import com.mellavo.manager.model.PurchaseOrder;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ApiTResponseBase;
import com.mellavo.manager.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderResponse extends ApiTResponseBase<PurchaseOrder> {

	@Override
	public PurchaseOrder parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		PurchaseOrder purchaseOrder = new PurchaseOrder();
		purchaseOrder.initFromJson(jsonObject);
		
		purchaseOrder.upShop = new ShopInfo();
		// upShop and shop are required: a missing or null key makes getJSONObject throw
		// JSONException.
		JSONObject upShop = jsonObject.getJSONObject("upShop");
		purchaseOrder.upShop.initFromJson(upShop);
		
		purchaseOrder.shop = new ShopInfo();
		JSONObject shop = jsonObject.getJSONObject("shop");
		purchaseOrder.shop.initFromJson(shop);
		
		// The MyOrder copies fields that initFromJson has already parsed, so this block must come
		// after it; shopName reads upShop.name, so upShop must be filled first.
		purchaseOrder.myOrder = new MyOrder();
		purchaseOrder.myOrder.id = purchaseOrder.id;
		purchaseOrder.myOrder.orderStatus = purchaseOrder.orderStatus;
		// Appending "" gives the string form of transactionType; if it holds 3, the result is "3".
		purchaseOrder.myOrder.transactionType = purchaseOrder.transactionType+"";
		purchaseOrder.myOrder.money = purchaseOrder.money;
		purchaseOrder.myOrder.postPay = purchaseOrder.postPay;
		purchaseOrder.myOrder.date = purchaseOrder.date;
		purchaseOrder.myOrder.senddate = purchaseOrder.senddate;
		purchaseOrder.myOrder.receivedate = purchaseOrder.receivedate;
		purchaseOrder.myOrder.userName = purchaseOrder.userName;
		purchaseOrder.myOrder.userPhone = purchaseOrder.userPhone;
		purchaseOrder.myOrder.number = purchaseOrder.number;
		purchaseOrder.myOrder.userAddr = purchaseOrder.userAddr;
		purchaseOrder.myOrder.shopName = purchaseOrder.upShop.name;
		// orderType and type are set to 2 and 1 for every order parsed here, not read from the
		// JSON.
		purchaseOrder.myOrder.orderType = 2;
		purchaseOrder.myOrder.type = 1;
		purchaseOrder.myOrder.deliveryTypeId = purchaseOrder.deliveryTypeId;

		purchaseOrder.myOrder.logisticsNo = purchaseOrder.logisticsNo;
		purchaseOrder.myOrder.express = purchaseOrder.express;
		// As in the order detail parser, this field holds JSON array text and is parsed again into
		// one ContentInfo per element.
		String jsonData = ParseUtils.getJsonString(jsonObject, "content");
		JSONArray contentJsons = new JSONArray(jsonData);
		purchaseOrder.myOrder.contentInfos = new ArrayList<ContentInfo>();
		
		for (int i = 0; i < contentJsons.length(); i++) {
			 ContentInfo contentInfo = new ContentInfo();
		     JSONObject productOrder = contentJsons.getJSONObject(i);
		     contentInfo.initFromJson(productOrder);
		     purchaseOrder.myOrder.contentInfos.add(contentInfo);
		 }
		return purchaseOrder;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
