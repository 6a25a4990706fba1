/*
 * Saves edits to a shop profile through shopService/shopEdit, flattening the caller's ShopInfo
 * into individual parameters and optionally attaching a new image. shopInfo must be set before
 * building.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.model.ShopInfo;

public class ShopEditRequest extends ApiRequestBase<CommonResponse> {

	public String sessionId;
	public ShopInfo shopInfo;
	public byte[] imageData;
	
	@Override
	public String getApiName() {
		return "shopService/shopEdit";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("sessionId", sessionId);
		 params.putValue("id", shopInfo.id);
		 params.putValue("shopTypeId", shopInfo.shopTypeId);
		 params.putValue("shoplastTypeId", shopInfo.shoplastTypeId);
		 params.putValue("shopRootType", shopInfo.shopRootType);
		 params.putValue("name", shopInfo.name);
		 params.putValue("addr", shopInfo.addr);
		 params.putValue("phone", shopInfo.phone);
		 params.putValue("phone1", shopInfo.phone1);
		 params.putValue("phone2", shopInfo.phone2);
		 params.putValue("weixin", shopInfo.weixin);
		 
		 params.putValue("introduce", shopInfo.introduce);
		 
		 params.putValue("provinceId", shopInfo.provinceId);
		 params.putValue("cityId", shopInfo.cityId);
		 params.putValue("districtId", shopInfo.districtId);
		 // shopAreaId is always 0; no field feeds it.
		 params.putValue("shopAreaId", 0);
		 params.putValue("longitude", shopInfo.longitude);
		 params.putValue("latitude", shopInfo.latitude);
		 params.putValue("canExpress", shopInfo.canExpress);
		 params.putValue("canOnline", shopInfo.canOnline);
		 params.putValue("hours", shopInfo.hours);
		 
		 // The file key appears only when new image bytes were given; otherwise it is absent.
		 if (imageData != null) {
			 params.putValue("file", imageData);
		 }
	}
}
