/*
 * Holds one agency or brand entry, built either from explicit values through the constructor or
 * from a server JSON object through initFromJson. The two paths fill different subsets of the
 * fields.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyVo extends BaseItem {
    private static final long serialVersionUID = -3574722151605959970L;

    public long shopId = 0;// 商家ID
    public long cityId = 0;// 所属省份或者城市ID
    public long categoryId = 0;// 所属类别
    public String image;// 图标路径
    public String name;// 品牌名称或者招商名称
    public int itemType = 0;
    public int brokerageScale = 0;// 佣金比例 %
    public String createDate;// 加盟日期:yyyy-MM-dd
    public String dueDate;
    public int grade = 0;
    public boolean canUpdate = true;// 是否可返点

    public AgencyVo() {
    }

    /**
     * Sets id, shopId, name, image, cityId, brokerageScale, itemType, dueDate and categoryId.
     * createDate and grade keep their defaults (null and 0), and canUpdate stays true.
     */
    public AgencyVo(long id, long shopId, String name, String image,
                    long cityId, int brokerageScale, int itemType, String dueDate,long categoryId) {
        this.id = id;
        this.shopId = shopId;
        this.name = name;
        this.image = image;
        this.cityId = cityId;
        this.brokerageScale = brokerageScale;
        this.itemType = itemType;
        this.dueDate = dueDate;
        this.categoryId=categoryId;
    }

    /**
     * Reads id, shopId, name, image, cityId, brokerageScale, createDate, grade and categoryId.
     * itemType, dueDate and canUpdate are not read and keep their current values.
     */
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        id = ParseUtils.getJsonLong(jsonObject, "id");
        shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
        name = ParseUtils.getJsonString(jsonObject, "name");
        image = ParseUtils.getJsonString(jsonObject, "image");
        cityId = ParseUtils.getJsonLong(jsonObject, "cityId");
        brokerageScale = ParseUtils.getJsonInt(jsonObject, "brokerageScale");
        createDate = ParseUtils.getJsonString(jsonObject, "createDate");
        grade = ParseUtils.getJsonInt(jsonObject, "grade");
        categoryId=ParseUtils.getJsonLong(jsonObject, "categoryId");
    }
}
