/*
 * Submits or edits a shop application with identity and licence details. Text fields, image string
 * fields and four byte arrays are all copied from caller-set fields. The shop name is the
 * exception: it is read from ShopInfoManager at build time. Parameters are added in groups:
 * identity text first, then image references, then raw file bytes.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;

/**
 * 提交商家申请请求接口
 */
public class EditShopApplayRequest extends ApiRequestBase<CommonResponse>{
	public String sessionId;
	public int shopId;
	public long id;
	public int isPersonal;
	public String realName;//真实名称
	public String identityNum;//身份证号码
	public String company;//公司名称
	public String licenseNum;//营业执照注册号
	public byte[] headFile;//头像字节流
	public byte[] licenseFile;//执照字节流
	public byte[] cardFront;//身份证正面字节流
	public byte[] cardBark;//身份证背面字节流
	/**
	 * These string image references are always added to the map alongside the byte arrays below,
	 * whatever their values.
	 */
	public String personalImage;
	public String licenseImage;
	public String identityFrontImage;
	public String identityBackImage;
	
	public String shopName;
	
	@Override
	public String getApiName() {
		return "shopTool/editShopApplay";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		map.putValue("shopId", shopId);
		map.putValue("id", id);
		// The shop name comes from the global ShopInfoManager, not from a field, so getShopInfo()
		// must return a non-null object when parameters are built.
		map.putValue("shopName", ShopInfoManager.getShopInfo().name);
		map.putValue("isPersonal", isPersonal);
		map.putValue("realName", realName);
		map.putValue("identityNum", identityNum);
		map.putValue("company", company);
		map.putValue("licenseNum", licenseNum);
		
		map.putValue("personalImage", personalImage);
		map.putValue("licenseImage", licenseImage);
		map.putValue("identityFrontImage", identityFrontImage);
		map.putValue("identityBackImage", identityBackImage);
		
		map.putValue("headFile", headFile);
		map.putValue("licenseFile", licenseFile);
		map.putValue("cardFront", cardFront);
		map.putValue("cardBark", cardBark);
	}

}
