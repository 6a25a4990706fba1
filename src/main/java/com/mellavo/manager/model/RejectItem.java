/*
 * Holds one return record. It gives the return order it belongs to (rejectId), when it was
 * created, the refund explanation and reason, the refund price, whether a user (0) or a shop (1)
 * started it, its handling status and its pictures. initFromJson reads all of these from JSON
 * after the base class parse.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectItem extends BaseItem {

    private static final long serialVersionUID = 9073026701528070359L;

    public long rejectId; // 退货单id
    public String createDate; // 创建时间
    public String remark; // 退款说明 返回不是全额的原因
    public String reason; // 退款理由 退款原因
    public double price; // 退货价格
    public int userOrShop; // 发起退货的是用户还是商家 0:用户 1：商家
    public int handle; // 处理状态
    public String pics; // 图片资源

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        rejectId = ParseUtils.getJsonLong(json, "rejectId");
        createDate = ParseUtils.getJsonString(json, "createDate");
        remark = ParseUtils.getJsonString(json, "remark");
        reason = ParseUtils.getJsonString(json, "reason");
        price = ParseUtils.getJsonDouble(json, "price");
        userOrShop = ParseUtils.getJsonInt(json, "userOrShop");
        handle = ParseUtils.getJsonInt(json, "handle");
        pics = ParseUtils.getJsonString(json, "pics");

    }

}
