/*
 * Holds one consignment entry for a shop: the shop's id, name, logo and introduction, a serial
 * number, due and creation dates, the commission ratio and the shop's category. initFromJson fills
 * these from server JSON after the base parse. shopInfo and itemType are never read from JSON, so
 * they stay null and 0 until other code sets them.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyItem extends BaseItem {

    private static final long serialVersionUID = 6112567957351428538L;

    public long shopId;// 商家ID
    public String shopName;// 商家名称
    public String shopImage;// 商家logo
    public String shopIntroduce;// 商家介绍
    public int serialNo;// 编号
    public String dueDate;// 到期时间
    public String createDate;// 创建时间
    /**
     * Held as an int, unlike the double money fields in the other models.
     */
    public int brokerageScale;// 代销佣金比例
    public long categoryId;// 商家所属分类Id
    // 临时数据结构
    public ShopInfo shopInfo; // 代销店铺

    public int itemType = 0; // 代销店铺类型

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        shopId = ParseUtils.getJsonLong(json, "shopId");
        shopName = ParseUtils.getJsonString(json, "shopName");
        shopImage = ParseUtils.getJsonString(json, "shopImage");
        shopIntroduce = ParseUtils.getJsonString(json, "shopIntroduce");
        serialNo = ParseUtils.getJsonInt(json, "serialNo");
        dueDate = ParseUtils.getJsonString(json, "dueDate");
        createDate = ParseUtils.getJsonString(json, "createDate");
        brokerageScale = ParseUtils.getJsonInt(json, "brokerageScale");
        categoryId = ParseUtils.getJsonLong(json, "categoryId");
    }

}
