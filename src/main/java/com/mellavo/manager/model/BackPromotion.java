/*
 * Holds one record linking a promotion, a shop and a product with a date range, a backMoney amount
 * and check, delete and order flags, parsed from JSON.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BackPromotion extends BaseItem {
    private static final long serialVersionUID = 8656861568335283603L;
    public long promotionId ;
    public long shopId;
    public String startDate;
    public String endDate;
    public String createdDate;
    /**
     * Not filled by initFromJson, which reads only productId, so productItem stays null unless set
     * elsewhere.
     */
    public ProductItem productItem;
    public long productId;
    public double backMoney;
    public int isCheck;
    public int isDelete;
    public int orderNum;
    public String remark;

    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        promotionId = ParseUtils.getJsonLong(jsonObject, "promotionId");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        startDate = ParseUtils.getJsonString(jsonObject, "startDate");
        endDate = ParseUtils.getJsonString(jsonObject, "endDate");
        createdDate = ParseUtils.getJsonString(jsonObject, "createdDate");
        productId = ParseUtils.getJsonLong(jsonObject, "productId");
        backMoney = ParseUtils.getJsonDouble(jsonObject, "backMoney");
        isCheck = ParseUtils.getJsonInt(jsonObject, "isCheck");
        isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
        orderNum = ParseUtils.getJsonInt(jsonObject, "orderNum");
        remark = ParseUtils.getJsonString(jsonObject,"remark");
    }

}
