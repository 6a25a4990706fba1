package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

import java.util.Map;

/**
 * <p>Title: ProductDao</p>
 * <p>Description: 产品数据访问接口</p>
 */
public interface ProductDao {

    /**
     * 收藏店铺
     *
     * @param userId
     * @param typeId
     * @param token
     * @param callBackHandler
     */
    public void collectShop(long userId, long typeId, String token, CallBackHandler callBackHandler);

    /**
     * 删除货源产品
     * @param token
     * @param goodsId
     * @param callBackHandler
     */
    public void deleteGoods(String token, long goodsId, CallBackHandler callBackHandler);

    /**
     * 删除商品类型
     * @param orderId
     * @param proxyTypeId
     * @param token
     * @param callBackHandler
     */
    public void deleteProType(long orderId, long proxyTypeId, String token, CallBackHandler callBackHandler);

    /**
     * 足迹收藏类型
     *
     * @param userId
     * @param callBackHandler
     */
    public void footType(long userId, CallBackHandler callBackHandler);

    /**
     *
     商品详情
     * @param goodsId
     * @param token
     * @param callBackHandler
     */
    public void getProduct(long goodsId, String token, CallBackHandler callBackHandler);

    /**
     * 进货店铺
     * @param orderId
     * @param payState
     * @param receiveName
     * @param callBackHandler
     */
    public void getPurchaseshop(long orderId, long payState, String receiveName, CallBackHandler callBackHandler);

    /**
     * 商品列表
     * @param token
     * @param shopId
     * @param callBackHandler
     */
    public void goodsList(String token, long shopId, CallBackHandler callBackHandler);

    /**
     * 规格名称列表
     * @param token
     * @param goodsId
     * @param callBackHandler
     */
    public void goodsSpecIdList(String token, long goodsId, CallBackHandler callBackHandler);

    /**
     * 货源产品 规格值列表
     * @param goodsId
     * @param callBackHandler
     */
    public void goodsSpecVal(long goodsId, CallBackHandler callBackHandler);

    /**
     * 是否进货商品
     * @param userId
     * @param token
     * @param callBackHandler
     */
    public void isPurPro(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 进入修改页面
     * @param token
     * @param goodsId
     * @param callBackHandler
     */
    public void needUpdate(String token, long goodsId, CallBackHandler callBackHandler);

    /**
     * 商品数量
     * @param userId
     * @param callBackHandler
     */
    public void proCount(long userId, CallBackHandler callBackHandler);

    /**
     * 分类商品
     * @param shopId
     * @param goodsTypeId
     * @param page
     * @param token
     * @param callBackHandler
     */
    public void proFromType(long shopId, long goodsTypeId, int page, String token, CallBackHandler callBackHandler);

    /**
     * 商品列表
     * @param userId
     * @param callBackHandler
     */
    public void proGoodsList(long userId, CallBackHandler callBackHandler);

    /**
     * 商品规格列表
     * @param userId
     * @param callBackHandler
     */
    public void proSpecList(long userId, CallBackHandler callBackHandler);

    /**
     *
     添加商品
     * @param userId
     * @param token
     * @param shopId
     * @param callBackHandler
     */
    public void productAdd(long userId, String token, long shopId, String name, String brief, String detail, String price, String cost, String image, int repertory, int sales, int num, String specification, String tag, String color, String size, String repertoryType, Map<String, String> billIds, CallBackHandler callBackHandler);

    /**
     * 删除商品
     *
     * @param orderId
     * @param token
     * @param callBackHandler
     */
    public void productDelete(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 商品列表
     *
     * @param typeId
     * @param token
     * @param page
     * @param pageSize
     * @param callBackHandler
     */
    public void productList(long typeId, String token, long page, int pageSize, CallBackHandler callBackHandler);

    /**
     * 商品类型
     *
     * @param json
     * @param token
     * @param callBackHandler
     */
    public void productTypes(long json, String token, CallBackHandler callBackHandler);

    /**
     * 商品更新
     * @param goodsId
     * @param goodsTypeId
     * @param token
     * @param shopId
     * @param name
     * @param brief
     * @param detail
     * @param imagePath
     * @param price
     * @param cost
     * @param repertory
     * @param sales
     * @param num
     * @param size
     * @param callBackHandler
     */
    public void productUpdate(long goodsId, long goodsTypeId, String token, long shopId, String name, String brief, String detail, String imagePath, String price, String cost, int repertory, int sales, int num, String specification, String tag, String color, String size, String repertoryType, String duration, Map<String, String> billIds, CallBackHandler callBackHandler);

    /**
     * 代理商品类型
     * @param goodsId
     * @param token
     * @param callBackHandler
     */
    public void proxyProType(long goodsId, String token, CallBackHandler callBackHandler);

    /**
     *
     代理商品
     * @param goodsId
     * @param token
     * @param shopId
     * @param page
     * @param size
     * @param callBackHandler
     */
    public void proxyProduct(long goodsId, String token, long shopId, int page, int size, CallBackHandler callBackHandler);

    /**
     * 进货单物流回显
     * @param orderId
     * @param callBackHandler
     */
    public void purchaseDeliveryList(long orderId, CallBackHandler callBackHandler);

    /**
     * 进货商品
     * @param orderId
     * @param token
     * @param subMebId
     * @param isfocus
     * @param callBackHandler
     */
    public void purchasePro(long orderId, String token, long subMebId, long isfocus, CallBackHandler callBackHandler);

    /**
     * 搜索
     * @param userId
     * @param token
     * @param shopId
     * @param content
     * @param page
     * @param callBackHandler
     */
    public void searchProList(long userId, String token, long shopId, String content, int page, CallBackHandler callBackHandler);

    /**
     * 设置商品排序
     * @param json
     * @param token
     * @param callBackHandler
     */
    public void setProOrder(String json, String token, CallBackHandler callBackHandler);

    /**
     * 店铺商品列表
     * @param shopId
     * @param callBackHandler
     */
    public void shopProductList(long shopId, CallBackHandler callBackHandler);

    /**
     * 显示进货商品
     * @param orderId
     * @param token
     * @param callBackHandler
     */
    public void showPurPro(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 一键认证购货
     * @param orderId
     * @param token
     * @param itemIds
     * @param callBackHandler
     */
    public void taVerifyfast(long orderId, String token, String itemIds, CallBackHandler callBackHandler);

    /**
     * 修改商品
     * @param token
     * @param goodsId
     * @param callBackHandler
     */
    public void updateProduct(String token, long goodsId, CallBackHandler callBackHandler);

    /**
     * 修改商品类型
     * @param orderId
     * @param token
     * @param typeId
     * @param typeName
     * @param callBackHandler
     */
    public void updateProductType(long orderId, String token, long typeId, String typeName, CallBackHandler callBackHandler);

    /**
     * 修改进货商品
     * @param token
     * @param goodsId
     * @param callBackHandler
     */
    public void updatePurPro(String token, long goodsId, CallBackHandler callBackHandler);

    /**
     * 添加商品类型
     * @param userId
     * @param token
     * @param typeName
     * @param callBackHandler
     */
    public void addProductType(long userId, String token, String typeName, CallBackHandler callBackHandler);

    /**
     * 提交商城订单
     * @param username
     * @param token
     * @param longitude
     * @param latitude
     * @param itemName
     * @param itemPhone
     * @param shipAddress
     * @param zipCode
     * @param isOffline
     * @param remark
     * @param jsonObject
     * @param callBackHandler
     */
    public void addShopOrder(long username, String token, double longitude, double latitude, long itemName, String itemPhone, String shipAddress, String zipCode, long isOffline, String remark, String jsonObject, CallBackHandler callBackHandler);
}
