/*
 * Holds one product as the manager screens see it: catalogue details such as name, origin, images,
 * stock and price, plus a block of order-only fields such as spec value, delivery type, postage,
 * quantity and totals. Instances come from one of three places. The order constructor fills the
 * order fields for a cart or order line, the catalogue constructor fills the catalogue fields, and
 * initFromJson copies server JSON keys into the catalogue fields. Each path fills a different
 * subset, so any field a path skips keeps its declared default.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品
 */
public class ProductItem extends BaseItem {

    private static final long serialVersionUID = 3071903261287506389L;
    public String name = "";// 产品商品名称
    public String origin = "";// 产地
    public String image = "";// 商品图片
    public String introduce = "";// 商品介绍
    /**
     * The defaults of 1000 for count and 1 for orderNum survive only on objects built by the
     * no-argument or order constructor, which don't set them; the catalogue constructor and
     * initFromJson overwrite both.
     */
    public int count = 1000;// 商品数量
    public int orderNum = 1;// 最少起售数量
    public long shopId = 0;// 商家id
    public long footTypeId = 0;// 商家自定义的商品分类Id 这个是在店铺中使用的商品分类 而不是商品分类
    /**
     * Filled only by initFromJson; neither constructor takes it, so objects built directly keep
     * the empty string.
     */
    public String footTypeName = "";// 页脚类型名称
    public double price;// 现价

    // 追加字段
    public String images = "";// 所有商品图片
    public int recommend = 0;// 是否是推荐
    /**
     * The default of 1 applies only to the no-argument constructor; both other constructors and
     * initFromJson set postFree explicitly.
     */
    public int postFree = 1;
    public int attribute = 0;// 商品属性
    public long cityId = 0;// 该商品所属城市id
    public int saleCount = 0;// 月销量
    public String modifyDate;// 修改时间
    public int enable = 0;
    public Country country; // 原产地
    public String imageInfor = "";// 商品图片描述, comma-separated, one per image
    public String imageUrl = "";// same value as image, for readers that use this name

    public ProductItem() {
    }


    /**
     * Builds an order or cart line. It sets the identity, price, image and shipping fields plus
     * the order-only fields, with proValue going into value and postPay as the shipping fee.
     * Origin, introduce, images, country and the other catalogue fields stay at their defaults.
     * The order-only fields are declared further down, but as instance fields their initialisers
     * run before this body, so the argument here replaces specVal's default label.
     */
    public ProductItem(long proId, String proName, double proPrice, double proValue, String proImage, long footTypeId
            , int postFree, int attribute, long cityId, long goodsId,
                       String specVal, long deliveryTypeId, double postPay,
                       int buyNum, double totalPrice, double goodsPrice,
                       double rebate, int canPay, long shopId) {

        this.id = proId;
        this.name = proName;
        this.price = proPrice;
        this.value = proValue;
        this.image = proImage;
        this.footTypeId = footTypeId;
        this.postFree = postFree;
        this.attribute = attribute;
        this.cityId = cityId;
        this.goodsId = goodsId;
        this.specVal = specVal;
        this.deliveryTypeId = deliveryTypeId;
        this.postPay = postPay;// 运费
        this.buyNum = buyNum;
        this.totalPrice = totalPrice;
        this.goodsPrice = goodsPrice;
        this.rebate = rebate;
        this.canPay = canPay;
        this.shopId = shopId;

    }


    /**
     * Builds a catalogue product with every catalogue field, including country, which initFromJson
     * never sets. The order-only fields keep their declared defaults: specVal stays the default
     * spec label, rebate stays 100.0, canPay 1 and goodsPrice 0.0.
     */
    public ProductItem(long id, String name, double price, double value, String origin, String image,
                       String introduce, int count, int orderNum, long shopId,
                       long footTypeId, String images, int recommend, int postFree,
                       int attribute, long cityId, int saleCount, String modifyDate,
                       int enable, Country country) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.value = value;
        this.origin = origin;
        this.image = image;
        this.introduce = introduce;
        this.count = count;
        this.orderNum = orderNum;
        this.shopId = shopId;
        this.footTypeId = footTypeId;
        this.images = images;
        this.recommend = recommend;
        this.postFree = postFree;
        this.attribute = attribute;
        this.cityId = cityId;
        this.saleCount = saleCount;
        this.modifyDate = modifyDate;
        this.enable = enable;
        this.country = country;
    }


    // 临时数结构
    public String shopName;// 商家名称

    // 订单专用参数
    public long goodsId;// 商品主键
    public String specVal = "默认规格";// 规格值,如 10min20
    public long deliveryTypeId;// 配送方式ID
    public double postPay;// 运费
    public int buyNum;// 购买数量
    public double totalPrice;// 总价
    /**
     * goodsPrice, rebate and canPay are set only by the order constructor; initFromJson reads none
     * of them, so parsed products carry these defaults.
     */
    public double goodsPrice = 0.0;// 商品价格
    public double value;// 让利金额
    public double rebate = 100.0;// 让利比例
    public int canPay = 1;// 有消费积分返回

    /**
     * Runs the base parse first, so the id assignment below takes precedence over anything the
     * base sets. The order-only fields, shopName and country are not read, so an object reused for
     * parsing keeps its earlier values in them.
     */
    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        super.initFromJson(json);
        id = ParseUtils.getJsonLong(json, "id");
        name = ParseUtils.getJsonString(json, "name");
        image = ParseUtils.getJsonString(json, "image");
        introduce = ParseUtils.getJsonString(json, "introduce");
        count = ParseUtils.getJsonInt(json, "count");
        orderNum = ParseUtils.getJsonInt(json, "orderNum");
        price = ParseUtils.getJsonDouble(json, "price");
        value = ParseUtils.getJsonDouble(json, "value");
        origin = ParseUtils.getJsonString(json, "origin");
        shopId = ParseUtils.getJsonLong(json, "shopId");
        footTypeId = ParseUtils.getJsonLong(json, "footTypeId");
        footTypeName = ParseUtils.getJsonString(json, "footTypeName");
        images = ParseUtils.getJsonString(json, "images");
        recommend = ParseUtils.getJsonInt(json, "recommend");
        postFree = ParseUtils.getJsonInt(json, "postFree");
        attribute = ParseUtils.getJsonInt(json, "attribute");
        cityId = ParseUtils.getJsonLong(json, "cityId");
        saleCount = ParseUtils.getJsonInt(json, "saleCount");
        modifyDate = ParseUtils.getJsonString(json, "modifyDate");
        enable = ParseUtils.getJsonInt(json, "enable");
        imageInfor = ParseUtils.getJsonString(json, "imageInfor");
        // imageUrl is read from the "image" key, not a key of its own, and no constructor sets it,
        // so it matches image only on objects built by this method.
        imageUrl = ParseUtils.getJsonString(json, "image");
    }
}
