/*
 * Holds a shop's certification request. It records whether the request is personal, the real name
 * and identity number or the company name and business licence number, the document images, dates,
 * the back-office approval flag and a remark. initFromJson reads these from server JSON, and for
 * the company, licence, image and remark fields it also strips the text "null", so a value sent as
 * "null" shows as empty.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：ShopRank
 * 类描述：店铺等级
 */
public class ShopRank extends BaseItem {

    public static final long serialVersionUID = -7752328228966461341L;
    public long shopId;// 店铺Id
    public String shopName;
    public int isPersonal;// 是否个人认证 0否 1是
    public String realName = "";// 真实姓名
    public String identityNum;// 身份证号码
    public String company;// 公司名称
    public String licenseNum;// 营业执照号码
    public String personalImage;// 个人认证图片
    public String licenseImage;// 营业执照图片
    public String identityFrontImage;// 身份证正面照片
    public String identityBackImage;// 身份证反面照片
    public String createDate = "";// 创建时间
    public String modifyDate = "";// 修改时间
    public int isChecked = 0;// 是否后台审核通过
    public String mark;// 商家备注

    public ShopRank() {
    }

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        shopId = ParseUtils.getJsonLong(json, "shopId");
        shopName = ParseUtils.getJsonString(json, "shopName");
        isPersonal = ParseUtils.getJsonInt(json, "isPersonal");
        // realName and identityNum are not passed through the "null" filter used below, so either
        // one keeps that text if the server sends it.
        realName = ParseUtils.getJsonString(json, "realName");
        identityNum = ParseUtils.getJsonString(json, "identityNum");
        company = ParseUtils.getJsonString(json, "company").replace("null", "");
        licenseNum = ParseUtils.getJsonString(json, "licenseNum").replace("null", "");
        personalImage = ParseUtils.getJsonString(json, "personalImage").replace("null", "");
        licenseImage = ParseUtils.getJsonString(json, "licenseImage").replace("null", "");
        identityFrontImage = ParseUtils.getJsonString(json, "identityFrontImage").replace("null", "");
        identityBackImage = ParseUtils.getJsonString(json, "identityBackImage").replace("null", "");
        createDate = ParseUtils.getJsonString(json, "createDate");
        modifyDate = ParseUtils.getJsonString(json, "modifyDate");
        isChecked = ParseUtils.getJsonInt(json, "isChecked");
        mark = ParseUtils.getJsonString(json, "mark").replace("null", "");
    }


}
