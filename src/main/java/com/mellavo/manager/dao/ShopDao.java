/*
 * Declares the shop-side data operations. Every method returns void and takes a CallBackHandler as
 * its last parameter, so any result must reach the caller through that handler.
 * CollectionHelper.getShopDao supplies a single ShopDaoImpl behind this interface. Most operations
 * take a user id and token, but several lookups take neither.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

import java.io.File;

/**
 * <p>Title: ShopDao</p>
 * <p>Description: 店铺数据访问接口</p>
 */
public interface ShopDao {

    /**
     * 广告列表
     */
    public void adList(String token, CallBackHandler callBackHandler);

    /**
     * 添加优惠
     */
    public void addDiscount(long userId, String token, String type, String amount, String startTime, String endTime, CallBackHandler callBackHandler);

    /**
     * 添加免费模板
     * @param userId
     * @param token
     * @param templateId
     * @param callBackHandler
     */
    public void addFreeTemplate(long userId, String token, long templateId, CallBackHandler callBackHandler);

    /**
     * 所有模板记录
     */
    public void allTemplateRecord(String token, CallBackHandler callBackHandler);

    /**
     * 购买模板
     */
    public void buyTemplate(long userId, String token, String type, long titleId, CallBackHandler callBackHandler);

    /**
     * The parameter order differs from most methods here: token comes first, userId follows money,
     * and shopId is a String. Since money and shopId are both Strings, swapping them still
     * compiles.
     */
    public void cashMoney(String token, String money, long userId, String shopId, CallBackHandler callBackHandler);

    /**
     * The token is the only input besides the handler.
     */
    public void checkVersion(String token, CallBackHandler callBackHandler);

    /**
     * 城市列表
     */
    public void city(long proviceId, CallBackHandler callBackHandler);

    /**
     * 收藏店铺列表
     */
    public void collectShopList(long userId, String token, int page, CallBackHandler callBackHandler);

    /**
     * 可信店铺
     */
    public void credibleShop(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 客户列表
     */
    public void customerList(long userId, String token, int page, String shopId, CallBackHandler callBackHandler);

    /**
     * 删除收藏店铺
     */
    public void deleteCollectShop(long userId, long typeId, String token, CallBackHandler callBackHandler);

    /**
     * 删除优惠
     */
    public void deleteDiscount(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 删除图片
     */
    public void deleteImage(long userId, String token, String imageType, CallBackHandler callBackHandler);

    /**
     * 删除规格
     */
    public void deleteSpec(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 删除规格值
     */
    public void deleteSpecValue(long userId, long recordId, String token, CallBackHandler callBackHandler);

    /**
     * 删除系统消息
     */
    public void deleteSysMsg(long userId, long recordId, String token, CallBackHandler callBackHandler);

    /**
     * 删除系统消息
     */
    public void deleteSysMsg(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 物流公司列表
     */
    public void deliveryCorp(CallBackHandler callBackHandler);

    /**
     * 获取配送方式
     * @param userId
     * @param token
     * @param callBackHandler
     */
    public void deliveryType(long userId, String token,CallBackHandler callBackHandler);

    /**
     * 优惠列表
     */
    public void discountList(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 区县列表
     */
    public void district(long cityId, CallBackHandler callBackHandler);

    /**
     * 意见反馈
     */
    public void feedback(String token, String content, CallBackHandler callBackHandler);

    /**
     * 冻结资金
     */
    public void frozenMoney(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 获取加载图片
     */
    public void getLoadImage(CallBackHandler callBackHandler);

    /**
     * 获取店铺信息
     */
    public void getShopInfo(long userId, CallBackHandler callBackHandler);

    /**
     * 消息列表
     */
    public void messageList(long userId, String token, int page, CallBackHandler callBackHandler);

    /**
     * 消息数量
     */
    public void msgCount(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 我的系统消息列表
     */
    public void mySysMsgContentList(long userId, String token, int page, int pageSize, CallBackHandler callBackHandler);

    /**
     * 模板购买记录
     * @param userId
     * @param token
     * @param callBackHandler
     */
    public void myTemplateRecord(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 省列表
     */
    public void province(CallBackHandler callBackHandler);

    /**
     * 销售员消息数量
     */
    public void salerMsgCount(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 保存配送信息
     */
    public void saveDelivery(long userId, String token, long deliveryCorpId, String deliveryBranch, String deliveryPhone, String id, CallBackHandler callBackHandler);

    /**
     * 保存规格
     */
    public void saveSpec(long userId, String token, String name, CallBackHandler callBackHandler);

    /**
     * 选择模板
     */
    public void selectTemplate(long userId, String token, long cityTemplateId, CallBackHandler callBackHandler);

    /**
     * 给客户发送消息
     */
    public void sendMsgToCustomer(long userId, String token, int isPush, String token2, String content, String content2, String content3, CallBackHandler callBackHandler);

    /**
     * 店铺横幅
     */
    public void shopBanner(String token, CallBackHandler callBackHandler);

    /**
     * 店铺客户总数
     */
    public void shopCustomerTotal(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 店铺订单数量
     */
    public void shopOrderCount(long userId, String token, String token2, CallBackHandler callBackHandler);

    /**
     * 店铺订单金额
     */
    public void shopOrderMoney(long userId, String token, String token2, CallBackHandler callBackHandler);

    /**
     * 店铺等级付费
     */
    public void shopRankPay(CallBackHandler callBackHandler);

    /**
     * 店铺根类型
     */
    public void shopRootTypes(CallBackHandler callBackHandler);

    /**
     * 店铺类型
     */
    public void shopType(long shopId, long typeId, CallBackHandler callBackHandler);

    /**
     * 店铺访客
     */
    public void shopVisitor(long userId, String token, String token2, CallBackHandler callBackHandler);

    /**
     * 显示消息
     */
    public void showMsg(long userId, String token, CallBackHandler callBackHandler);

    /**
     * Same signature as specificationList below, so calls to one can be switched for the other
     * without any compiler error.
     */
    public void specValueList(long userId, String token, CallBackHandler callBackHandler);

    /**
     * Takes the same userId, token and handler as specValueList.
     */
    public void specificationList(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 统计
     */
    public void statistics(long userId, String token, CallBackHandler callBackHandler);

    /**
     * Unlike the int page sizes elsewhere in this interface, pageSize here is a long.
     */
    public void templateType(String token, long pageSize, CallBackHandler callBackHandler);

    /**
     * 修改配送信息
     */
    public void updateDelivery(long userId, String token, int status, String city, String district, String deliveryAddress, CallBackHandler callBackHandler);

    /**
     * 修改优惠
     */
    public void updateDiscount(long userId, String token, String startTime, String money, String endTime, CallBackHandler callBackHandler);

    /**
     * The introduction text is passed as a plain String after the user id and token.
     */
    public void updateIntroduce(long userId, String token, String shopIntroduce, CallBackHandler callBackHandler);

    /**
     * 修改设置
     */
    public void updateSets(long userId, String token, String pollAuto, CallBackHandler callBackHandler);

    /**
     * 修改店铺基本信息
     */
    public void updateShopBase(long userId, String token, String shopImage, String shopName, String province, String district, String linkman, String shopPhone, String shopWeixin, String shopQq, CallBackHandler callBackHandler);

    /**
     * 修改规格
     */
    public void updateSpec(long userId, String token, String name, CallBackHandler callBackHandler);

    /**
     * All six location and category ids are longs in the order category, province, city, district,
     * town, area, so arguments passed in the wrong order still compile.
     */
    public void updateTypeAndArea(long userId, String token, long categoryId, long provinceId, long cityId, long districtId, long townId, long areaId, CallBackHandler callBackHandler);

    /**
     * This is the only method that takes a File, and it needs no user id or token. The num and
     * isAgency ints come before the file.
     */
    public void uploadImage(int num, int isAgency, File pic, CallBackHandler callBackHandler);

    /**
     * The image content is passed as a String named inputStream, not as a stream object, together
     * with a cmd String.
     */
    public void uploadShopImage(long userId, String token, String cmd, String inputStream, CallBackHandler callBackHandler);

    /**
     * Takes only the user id and token besides the handler.
     */
    public void vipShop(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 微信支付
     * @param userId
     * @param token
     * @param money
     * @param callBackHandler
     */
    public void wxPay(long userId, String token, String money, CallBackHandler callBackHandler);
}
