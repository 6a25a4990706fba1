/*
 * Turns each data array element into a PurchaseOrder with its upShop and shop parsed as ShopInfo
 * objects. It then copies the order's fields into an attached MyOrder, which also carries the
 * order's content items parsed from a JSON array held in a string.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ContentInfo;
import com.mellavo.manager.model.MyOrder;
import com.mellavo.manager.model.PurchaseOrder;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ListResponseBase;
import com.mellavo.manager.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpPurOrderResponse extends ListResponseBase<PurchaseOrder> {

	@Override
	public PurchaseOrder parserArrayItem(JSONObject json) throws JSONException {
		PurchaseOrder purchaseOrder = new PurchaseOrder();
		// Runs before the copies below, so they read whatever values this call has set on
		// purchaseOrder.
		purchaseOrder.initFromJson(json);

		purchaseOrder.upShop = new ShopInfo();
		JSONObject upShop = json.getJSONObject("upShop");
		purchaseOrder.upShop.initFromJson(upShop);

		purchaseOrder.shop = new ShopInfo();
		JSONObject shop = json.getJSONObject("shop");
		purchaseOrder.shop.initFromJson(shop);

		purchaseOrder.myOrder = new MyOrder();
		purchaseOrder.myOrder.id = purchaseOrder.id;
		purchaseOrder.myOrder.orderStatus = purchaseOrder.orderStatus;
		// Appending "" converts transactionType to its String form, so a value of 3 becomes "3".
		purchaseOrder.myOrder.transactionType = purchaseOrder.transactionType + "";
		purchaseOrder.myOrder.money = purchaseOrder.money;
		purchaseOrder.myOrder.postPay = purchaseOrder.postPay;
		purchaseOrder.myOrder.date = purchaseOrder.date;
		purchaseOrder.myOrder.senddate = purchaseOrder.senddate;
		purchaseOrder.myOrder.receivedate = purchaseOrder.receivedate;
		purchaseOrder.myOrder.userName = purchaseOrder.userName;
		purchaseOrder.myOrder.userPhone = purchaseOrder.userPhone;
		purchaseOrder.myOrder.number = purchaseOrder.number;
		purchaseOrder.myOrder.userAddr = purchaseOrder.userAddr;
		// upShop must already be parsed here, because it is only assigned above and would
		// otherwise be null.
		purchaseOrder.myOrder.shopName = purchaseOrder.upShop.name;
		// These two values are fixed for every order parsed by this class and do not come from the
		// json.
		purchaseOrder.myOrder.orderType = 2;
		purchaseOrder.myOrder.type = 1;
		purchaseOrder.myOrder.deliveryTypeId = purchaseOrder.deliveryTypeId ;
		purchaseOrder.myOrder.logisticsNo = purchaseOrder.logisticsNo;
		purchaseOrder.myOrder.express = purchaseOrder.express;
		// contentinfo
		String jsonData = ParseUtils.getJsonString(json, "content");
		JSONArray contentJsons = new JSONArray(jsonData);
		// Each parse creates a fresh list, which stays empty when the content array has no
		// elements.
		purchaseOrder.myOrder.contentInfos = new ArrayList<ContentInfo>();
		for (int i = 0; i < contentJsons.length(); i++) {
			ContentInfo contentInfo = new ContentInfo();
			JSONObject productOrder = contentJsons.getJSONObject(i);
			contentInfo.initFromJson(productOrder);
			purchaseOrder.myOrder.contentInfos.add(contentInfo);
		}

		return purchaseOrder;
	}

}
