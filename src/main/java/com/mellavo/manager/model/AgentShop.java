/*
 * Holds a chain shop's franchise record parsed from JSON. initFromJson sets id and each scalar
 * field from a same-named key, using ints for flags and ordering and longs for ids and origin. The
 * nested shopInfo is not touched.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentShop extends BaseItem {
    private static final long serialVersionUID = 5365443767660072807L;

    public long shopId;// 连锁商ID
    public long categoryId;// 品牌ID
    public ShopInfo shopInfo;// 店铺信息
    /**
     * The field and its JSON key share the spelling creacteDate, so renaming one without the other
     * stops it being filled.
     */
    public String creacteDate;// 加盟时间
    public String dueDate;// 到期时间
    public String image;// 品牌图标
    public long origin;// 货源
    public int isPass;// 是否通过
    public String categoryPath;// 品牌加盟路径
    public int isDelete;// 是否删除
    public int orderNum;// 排序
    public String remark;// 备注

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        categoryId = ParseUtils.getJsonLong(jsonObject, "categoryId");
        creacteDate = ParseUtils.getJsonString(jsonObject, "creacteDate");
        dueDate = ParseUtils.getJsonString(jsonObject, "dueDate");
        image = ParseUtils.getJsonString(jsonObject, "image");
        origin = ParseUtils.getJsonLong(jsonObject, "origin");
        isPass = ParseUtils.getJsonInt(jsonObject, "isPass");
        categoryPath = ParseUtils.getJsonString(jsonObject, "categoryPath");
        isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
        orderNum = ParseUtils.getJsonInt(jsonObject, "orderNum");
        remark = ParseUtils.getJsonString(jsonObject, "remark");
    }
}
