/*
 * Holds one bank account entry of a user, parsed from same-named JSON keys. isDefault is read as a
 * raw int.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BankItem extends BaseItem {
	private static final long serialVersionUID = -8690246420369834640L;

	public long userId = 0;// 用户ID
	public String bank = "";// 银行
	public String bankAdrr = "";// 开户地址
	public String acount = "";// 账户
	public String userName = "";// 储户姓名
	public String date = "";// 时间
	public int isDelete = 0;// 是否删除
	public int isDefault = 0;// 0非默认 1默认
	/**
	 * bankType and bankLogo are not read by initFromJson and keep their current values (0 and null
	 * on a new instance).
	 */
	public int bankType;
	public String bankLogo;

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		super.initFromJson(jsonObject);
		id = ParseUtils.getJsonLong(jsonObject, "id");
		userId = ParseUtils.getJsonLong(jsonObject, "userId");
		bank = ParseUtils.getJsonString(jsonObject, "bank");
		bankAdrr = ParseUtils.getJsonString(jsonObject, "bankAdrr");
		acount = ParseUtils.getJsonString(jsonObject, "acount");
		userName = ParseUtils.getJsonString(jsonObject, "userName");
		date = ParseUtils.getJsonString(jsonObject, "date");
		isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
		isDefault = ParseUtils.getJsonInt(jsonObject, "isDefault");
	}

}
