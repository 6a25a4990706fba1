/*
 * Holds one shop's app record (join date and time, version, type, generation status, logo, name,
 * enable flag and download address), parsed from same-named JSON keys.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStatus extends BaseItem{
	private static final long serialVersionUID = -5840222057146956202L;

	public long shopId;
	public String joinDate;
	public String joinTime;
	public int appManageId;
    public String versionName;
    public int type;// 0云店订餐 1农家乐 2商超网
    public int genStatus;// 0生成中 1生成失败 2生成成功
    public String appLogo;// 应用logo
    public String appName;
    public int isEnable;// 0未启用可启用 2未启用不可启用
    public String downUrl;// 应用下载地址

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		super.initFromJson(jsonObject);
		id = ParseUtils.getJsonLong(jsonObject, "id");
    	shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
    	joinDate = ParseUtils.getJsonString(jsonObject, "joinDate");
    	joinTime = ParseUtils.getJsonString(jsonObject, "joinTime");
    	appManageId = ParseUtils.getJsonInt(jsonObject, "appManageId");
    	versionName = ParseUtils.getJsonString(jsonObject, "versionName");
    	type = ParseUtils.getJsonInt(jsonObject, "type");
    	genStatus = ParseUtils.getJsonInt(jsonObject, "genStatus");
    	appLogo = ParseUtils.getJsonString(jsonObject, "appLogo");
    	appName = ParseUtils.getJsonString(jsonObject, "appName");
    	isEnable = ParseUtils.getJsonInt(jsonObject, "isEnable");
    	downUrl = ParseUtils.getJsonString(jsonObject, "downUrl");
	}

}
