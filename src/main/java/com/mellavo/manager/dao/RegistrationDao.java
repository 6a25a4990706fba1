package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

/**
 * <p>Title: RegistrationDao</p>
 * <p>Description: 商家入驻数据访问接口</p>
 */
public interface RegistrationDao {

    /**
     * 添加下级店铺
     *
     * @param userId          用户id
     * @param token           令牌
     * @param shopId          店铺id
     * @param limit           权重
     * @param callBackHandler 回调接口
     */
    public void addAgentShop(long userId, String token, long shopId, long limit, CallBackHandler callBackHandler);

    /**
     * 添加同城尖货店铺
     *
     * @param userId          用户id
     * @param token           令牌
     * @param shopId          店铺id
     * @param callBackHandler 回调接口
     */
    public void addCbrlShop(long userId, String token, long shopId, CallBackHandler callBackHandler);

    //下级
    public void agentShop(long shopId, String token, CallBackHandler callBackHandler);

    //分类
    public void cateGory(CallBackHandler callBackHandler);

    /**
     * 体验专区
     *
     * @param userId          用户id
     * @param token           令牌
     * @param page            页码
     * @param callBackHandler 回调接口
     */
    public void backPromo(long userId, String token, int page, CallBackHandler callBackHandler);


    /**
     * @param userId          用户id
     * @param token           令牌
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param status          状态
     * @param pageSize        条数
     * @param callBackHandler 回调接口
     */
    public void saveBackPromo(long userId, String token, String startTime, String endTime, String status, long pageSize, CallBackHandler callBackHandler);

    /**
     * 体验专区删除
     *
     * @param orderId         申请id
     * @param typeId          类型id
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void backPromoDelete(long orderId, long typeId, String token, CallBackHandler callBackHandler);

    /**
     * 查询同城加盟品牌分类
     *
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void bestProType(String token, CallBackHandler callBackHandler);

    /**
     * 品牌推荐商品
     *
     * @param userId          用户id
     * @param token           令牌
     * @param page            页码
     * @param type            类型
     * @param callBackHandler 回调接口
     */
    public void bestProduct(long userId, String token, int page, int type, CallBackHandler callBackHandler);

    /**
     * 查询同城精选
     *
     * @param userId          用户id
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void bestShop(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 申请特色创业
     *
     * @param orderId         申请id
     * @param token           令牌
     * @param value           值
     * @param isAgency        是否代理
     * @param callBackHandler 回调接口
     */
    public void bestShopApply(long orderId, String token, long value, long isAgency, CallBackHandler callBackHandler);

    /**
     * 重新申请特色创业
     *
     * @param orderId         申请id
     * @param value           值
     * @param token           令牌
     * @param isAgency        是否代理
     * @param type            类型
     * @param callBackHandler 回调接口
     */
    public void bestShopReapply(long orderId, long value, String token, long isAgency, long type, CallBackHandler callBackHandler);

    /**
     * 查看同城加盟分类
     *
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void bestShopType(String token, CallBackHandler callBackHandler);

    /**
     * 现金卡数量
     *
     * @param userId          用户id
     * @param token           令牌
     * @param page            页码
     * @param callBackHandler 回调接口
     */
    public void cashCardCount(long userId, String token, long page, CallBackHandler callBackHandler);

    /**
     * 现金卡列表
     *
     * @param userId          用户id
     * @param token           令牌
     * @param page            页码
     * @param rows            行数
     * @param count           数量
     * @param status          状态
     * @param callBackHandler 回调接口
     */
    public void cashCardList(long userId, String token, long page, int rows, int count, int status, CallBackHandler callBackHandler);

    /**
     * 查询提现列表
     *
     * @param userId          用户id
     * @param token           令牌
     * @param page            页码
     * @param callBackHandler 回调接口
     */
    public void cashDollList(long userId, String token, int page, CallBackHandler callBackHandler);

    /**
     * 提交提现信息
     *
     * @param userId          用户id
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void cashDollSave(long userId, String token, String bank, String money, String bankName, String bankAccount, String content, String isAgency, CallBackHandler callBackHandler);

    /**
     * 查询所有同城尖货
     *
     * @param userId          用户id
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void cbrlShop(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 获取地区列表
     *
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void countryList(String token, CallBackHandler callBackHandler);

    /**
     * 提现
     *
     * @param orderId         申请id
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void drawCash(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 提现类型
     *
     * @param callBackHandler 回调接口
     */
    public void drawCashType(CallBackHandler callBackHandler);

    /**
     * 同城加盟审核状态
     *
     * @param orderId         申请id
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void joinEC(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 品牌加盟审核状态
     *
     * @param orderId         申请id
     * @param token           令牌
     * @param callBackHandler 回调接口
     */
    public void joinGG(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 保存设置推荐商品
     *
     * @param shopId          店铺id
     * @param token           令牌
     * @param value           值
     * @param typeId          类型id
     * @param isAgency        是否代理
     * @param callBackHandler 回调接口
     */
    public void saveBestPro(long shopId, String token, long value, long typeId, long isAgency, CallBackHandler callBackHandler);

    /**
     * 保存提现
     *
     * @param orderId         申请id
     * @param token           令牌
     * @param value           值
     * @param page            页码
     * @param isAgency        是否代理
     * @param callBackHandler 回调接口
     */
    public void saveDrawCash(long orderId, String token, long value, int page, long isAgency, CallBackHandler callBackHandler);

    /**
     * 更改下级代理权重
     *
     * @param userId          用户id
     * @param shopId          店铺id
     * @param token           令牌
     * @param limit           权重
     * @param type            类型
     * @param callBackHandler 回调接口
     */
    public void updateAgentShop(long userId, long shopId, String token, long limit, long type, CallBackHandler callBackHandler);

    /**
     * 修改体验专区
     *
     * @param orderId         申请id
     * @param token           令牌
     * @param title           标题
     * @param content         内容
     * @param textType        文本类型
     * @param callBackHandler 回调接口
     */

    public void updateBackPromo(long orderId, String token, String title, String content, String textType, CallBackHandler callBackHandler);

    /**
     * 更改店铺推荐产品
     *
     * @param orderId         申请id
     * @param id              id
     * @param token           令牌
     * @param value           值
     * @param typeId          类型id
     * @param limt            权重
     * @param callBackHandler 回调接口
     */
    public void updateBestPro(long orderId, long id, String token, long value, long typeId, long limt, CallBackHandler callBackHandler);

    /**
     * 更改同城尖货店铺
     *
     * @param orderId         申请id
     * @param value           值
     * @param token           令牌
     * @param status          状态
     * @param callBackHandler 回调接口
     */
    public void updateCbrlShop(long orderId, long value, String token, long status, CallBackHandler callBackHandler);
}
