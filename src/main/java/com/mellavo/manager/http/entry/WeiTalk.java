/*
 * Holds one shop post with its counters, review flag and a content string, and turns that content,
 * when it is a JSON array of objects, into WeiTalkInfo items on demand. getWeiTalkInfos parses
 * content on every call and stores the result in weiTalkInfos, so the list follows whatever
 * setContent last stored. toString leaves out the parsed list.
 */
package com.mellavo.manager.http.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiTalk {
    private long id;
    private long shopId;                //店铺id
    private String title = "";                //标题
    private String content = "";              //内容
    private String publishTime = "";          //发布时间
    private String updateTime = "";           //修改时间
    private int pageView;               //阅读量
    private int supportView;            //点赞数
    private String image = "";                //缩略图
    private int isPass;                 //审核状态

    /**
     * Filled by getWeiTalkInfos or setWeiTalkInfos; a list stored through the setter is replaced
     * on the next getter call whenever content parses.
     */
    private List<WeiTalkInfo> weiTalkInfos;

    @Override
    public String toString() {
        return "WeiTalk{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", pageView=" + pageView +
                ", supportView=" + supportView +
                ", image='" + image + '\'' +
                ", isPass=" + isPass +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public int getSupportView() {
        return supportView;
    }

    public void setSupportView(int supportView) {
        this.supportView = supportView;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    /**
     * Example: content [{"type":1,"value":"a"},{"value":"b"}] gives two items, (1,"a") and
     * (0,"b"), because optInt and optString fall back to 0 and an empty string when a key is
     * missing.
     */
    public List<WeiTalkInfo> getWeiTalkInfos() {
        try {
            // If content is not a JSON array, the constructor throws before weiTalkInfos is
            // reassigned, so the previous list, or null, is returned.
            JSONArray array = new JSONArray(content);
            weiTalkInfos = new ArrayList<>();
            for (int i=0; i<array.length(); i++) {
                WeiTalkInfo info = new WeiTalkInfo();
                // getJSONObject throws when an element is not an object; the loop then stops, and
                // the new list keeps only the items that came before it.
                JSONObject jsonObject = array.getJSONObject(i);
                info.setType(jsonObject.optInt("type"));
                info.setValue(jsonObject.optString("value"));
                weiTalkInfos.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weiTalkInfos;
    }

    public void setWeiTalkInfos(List<WeiTalkInfo> weiTalkInfos) {
        this.weiTalkInfos = weiTalkInfos;
    }
}
