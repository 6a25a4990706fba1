/*
 * Describes a launch-screen image entry with a title, type, phone type, link URL and three image
 * sizes, filled from JSON by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动图实体类
 * 
 */
public class LoadImage extends BaseItem {

	private static final long serialVersionUID = -5794691065868906619L;

	public String title; // 标题
	public int type; // 类型 1.启动图广告
	/**
	 * Read from the "phoneType" key as an int; this class defines no values for it.
	 */
	public int phoneType;
	public String bigImage; // 大图URL
	public String middleImage; // 中图URL
	public String smallImage; // 小图URL
	public String url;
	public int isDelete; // 扩展

	/**
	 * No constructor is declared, so instances come from the implicit default constructor and are
	 * then populated here.
	 */
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.title = ParseUtils.getJsonString(json, "title");
		this.type = ParseUtils.getJsonInt(json, "type");
		this.phoneType = ParseUtils.getJsonInt(json, "phoneType");
		this.url = ParseUtils.getJsonString(json, "url");
		this.bigImage = ParseUtils.getJsonString(json, "bigImage");
		this.middleImage = ParseUtils.getJsonString(json, "middleImage");
		this.smallImage = ParseUtils.getJsonString(json, "smallImage");
		this.isDelete = ParseUtils.getJsonInt(json, "isDelete");
	}

}
