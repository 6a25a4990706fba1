/*
 * Models one post with its counters and review flag, filled from JSON by initFromJson. The base
 * parse runs first, then the id and nine fields are read by key through ParseUtils. The
 * weiTalkInfos list is not read here, so after parsing it keeps whatever value it had, which is
 * null on a fresh instance.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微说
 */
public class WeiTalk extends BaseItem{

	private static final long serialVersionUID = 1921770679499250304L;

	//商家ID
	public long shopId;

	//微说标题
	public String title;

	//微说内容
	public String content;

	//发布时间
	public String publishTime;

	//更新时间
	public String updateTime;

	//访问浏览量
	public int pageView;

	//支持数
	public int supportView;
	
	//首页图片
	public String image;

    //是否通过
    public int isPass;
	//微说内容
	public List<WeiTalkInfo> weiTalkInfos;  
	
    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // Base parsing precedes the reads, so the id assigned below is the one that remains.
        super.initFromJson(json);

        this.id = ParseUtils.getJsonLong(json, "id");
        this.shopId = ParseUtils.getJsonLong(json, "shopId");
        this.title = ParseUtils.getJsonString(json, "title");
        this.content = ParseUtils.getJsonString(json, "content");
        this.publishTime = ParseUtils.getJsonString(json, "publishTime");
        this.updateTime = ParseUtils.getJsonString(json, "updateTime");
        this.pageView = ParseUtils.getJsonInt(json, "pageView");
        this.supportView = ParseUtils.getJsonInt(json, "supportView");
        this.image = ParseUtils.getJsonString(json, "image");
        this.isPass = ParseUtils.getJsonInt(json, "isPass");
    }

}
