/*
 * Submits merchant verification data to shopTool/addShopApplay and expects a CommonResponse. The
 * caller sets the session, shop id, identity and company text, image names and four image byte
 * arrays. buildCustomParams copies each field into the map under its own name.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;

/**
 * 提交商户认证信息
 * 
 */
public class AddShopApplayRequest extends ApiRequestBase<CommonResponse> {

	public String sessionId;

	public int shopId;

	public int isPersonal;

	public String realName;

	public String identityNum;

	public String company;

	public String licenseNum;

	public String personalImage;

	public String licenseImage;

	public String identityFrontImage;

	public String identityBackImage;

	public byte[] headFile;

	public byte[] licenseFile;

	public byte[] cardFront;

	public byte[] cardBark;

	@Override
	public String getApiName() {
		return "shopTool/addShopApplay";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId); 
		// shopName is the only value not taken from a field: it is read from ShopInfoManager at
		// build time, while shopId is whatever the caller set.
		params.putValue("shopName", ShopInfoManager.getShopInfo().name);
		// isPersonal is sent as the int the caller set, and this class enforces no link between it
		// and which identity or company fields are filled.
		params.putValue("isPersonal", isPersonal);
		params.putValue("realName", realName);
		params.putValue("identityNum", identityNum);
		params.putValue("company", company);
		params.putValue("licenseNum", licenseNum);
		params.putValue("personalImage", personalImage);
		params.putValue("licenseImage", licenseImage);
		params.putValue("identityFrontImage", identityFrontImage);
		params.putValue("identityBackImage", identityBackImage);
		// The byte arrays go into the same map as the text values, under keys matching their field
		// names.
		params.putValue("headFile", headFile);
		params.putValue("licenseFile", licenseFile);
		params.putValue("cardFront", cardFront);
		params.putValue("cardBark", cardBark);

	}

}
