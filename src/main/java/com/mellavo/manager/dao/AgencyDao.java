package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

/**
 * <p>Title: AgencyDao</p>
 * <p>Description: 代理商数据访问接口</p>
 */
public interface AgencyDao {

    /**
     * 查询代理商所有货源
     * @param proxyTypeId 货源类型
     * @param page 页数
     * @param userId
     * @param callBackHandler
     */
    public void allProxy(String proxyTypeId, int page, long userId, CallBackHandler callBackHandler);

    /**
     * 取消加盟
     * @param userId
     * @param token
     * @param applyId
     * @param callBackHandler
     */
    public void cancleProxy(long userId, String token, long applyId, CallBackHandler callBackHandler);

    /**
     * 检查是否为下级
     * @param orderId
     * @param token
     * @param callBackHandler
     */
    public void checkIsLower(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 检查代理金额
     * @param orderId
     * @param token
     * @param proxyId
     * @param callBackHandler
     */
    public void checkProxyMoney(long orderId, String token, long proxyId, CallBackHandler callBackHandler);

    /**
     * 加盟代理
     * @param orderId
     * @param token
     * @param amount
     * @param callBackHandler
     */
    public void joinProxy(long orderId, String token, long amount, CallBackHandler callBackHandler);

    /**
     * 我加盟的
     */
    public void myJoinProxy(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 我的代理
     * @param token
     * @param callBackHandler
     */
    public void myProxy(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 我的代理店铺
     * @param orderId
     * @param token
     * @param proxyState
     * @param callBackHandler
     */
    public void myProxyShop(long orderId, String token, int proxyState, CallBackHandler callBackHandler);

/**
 * 我的代理店铺数量
 * @param orderId
 * @param token
 * @param callBackHandler
 */
public void myProxyShopCount(long orderId, String token, CallBackHandler callBackHandler);

/**
 * 代理类型
 * @param token
 * @param callBackHandler
 */
public void proxyType(String token, CallBackHandler callBackHandler);

/**
 * 发布代理
 * @param userId
 * @param token
 * @param supplierName
 * @param isProxy
 * @param typeId
 * @param callBackHandler
 */
public void publishProxy(long userId, String token, String supplierName, long isProxy, long typeId, CallBackHandler callBackHandler);

/**
 * 发送系统消息
 * @param userId
 * @param token
 * @param money
 * @param phone
 * @param openId
 * @param proxyId
 * @param callBackHandler
 */
public void sendSysMsg(long userId, String token, String money, String phone, String openId, String proxyId, CallBackHandler callBackHandler);

    /**
     * 置顶代理
     * @param orderId
     * @param token
     * @param amount
     * @param callBackHandler
     */
    public void topProxy(long orderId, String token, long amount, CallBackHandler callBackHandler);

    /**
     * 更新我的代理市场
     * @param userId
     * @param token
     * @param goodsId
     * @param callBackHandler
     */
    public void updateMyProxyMarket(long userId, String token, long goodsId, CallBackHandler callBackHandler);
}
