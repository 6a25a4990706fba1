/*
 * Records that one shop distributes another shop's goods. It links the distributing shop, the
 * joined shop and a proxy market, and carries creation and modification dates and an enable flag,
 * all read from JSON by initFromJson. joinShop is not parsed and stays null until other code
 * attaches the joined shop's details.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：ProxyShop
 * 类描述：代销商家实体对象
 */
public class ProxyShop extends BaseItem {


    private static final long serialVersionUID = -8093935668507383823L;

    public long shopId; // 分销商id
    public long joinShopId; // 被分销商id
    public long proxyMarketId; // 代销市场id
    public String createDate; // 创建时间
    public String modifyDate; // 修改时间
    public int isEnable; // 是否可用 0:否 1：是

    // 临时数据结构
    public ShopInfo joinShop; // 被分销店铺

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        shopId = ParseUtils.getJsonLong(json, "shopId");
        joinShopId = ParseUtils.getJsonLong(json, "joinShopId");
        proxyMarketId = ParseUtils.getJsonLong(json, "proxyMarketId");
        createDate = ParseUtils.getJsonString(json, "createDate");
        modifyDate = ParseUtils.getJsonString(json, "modifyDate");
        isEnable = ParseUtils.getJsonInt(json, "isEnable");
    }
}
