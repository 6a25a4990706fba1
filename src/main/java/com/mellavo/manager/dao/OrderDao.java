package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

/**
 * <p>Title: OrderDao</p>
 * <p>Description: 订单数据访问接口</p>
 */ 
public interface OrderDao {

    /**
     * 代理订单详情
     * @param userId
     * @param token
     * @param orderId
     * @param callBackHandler
     */
    public void IsAgencOrder(long userId, String token, long orderId, CallBackHandler callBackHandler);

    /**
     * 代理商订单
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param state
     * @param callBackHandler
     */
    public void agencyOrder(long userId, String token, int page,int pageSize, int state,CallBackHandler callBackHandler);

    /**老板端
     * 提醒买客 付款
     * @param token
     * @param orderId
     * @param callBackHandler
     */
    public void alertCustomerPay(String token, long orderId, CallBackHandler callBackHandler);

    /**老板端
     * 进货单 付款提醒
     * @param token
     * @param orderId
     * @param callBackHandler
     */
    public void alertPurchasePay(String token, long orderId, CallBackHandler callBackHandler);

    /**老板端
     * 提醒店铺发货
     * @param token
     * @param orderId
     * @param callBackHandler
     */
    public void alertShopSend(String token, long orderId, CallBackHandler callBackHandler);

    /**
     * 取消订单
     * @param token
     * @param orderId
     * @param callBackHandler
     */
    public void cancelOrder(String token, long orderId, CallBackHandler callBackHandler);

    /**
     * 确认收货
     * @param userId
     * @param token
     * @param orderId
     * @param callBackHandler
     */
    public void finishOrder(long userId, String token, long orderId, CallBackHandler callBackHandler);

    /**
     * 获取配送方式
     * @param userId
     * @param callBackHandler
     */
    public void getDeliveryType(long userId, CallBackHandler callBackHandler);

    /**
     *
     我的订单
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callBackHandler
     */
    public void myOrder(long userId, String token, int page,int pageSize, CallBackHandler callBackHandler);

    /**
     * 订单数量
     * @param userId
     * @param token
     * @param callBackHandler
     */
    public void orderCount(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 订单详情
     * @param userId
     * @param token
     * @param callBackHandler
     */
    public void orderDetail(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 填写发货信息
     * @param token
     * @param orderId
     * @param deliveryCorpId
     * @param deliveryNo
     * @param deliveryPhone
     * @param callBackHandler
     */
    public void orderSend(String token, long orderId, long deliveryCorpId, String deliveryNo, String deliveryPhone, CallBackHandler callBackHandler);

    /**
     * 钱包支付订单
     * @param userId
     * @param token
     * @param orderId
     * @param callBackHandler
     */
    public void payOrderByPurse(long userId, String token, long orderId, CallBackHandler callBackHandler);

    /**
     *
     代理订单数量
     * @param orderId
     * @param token
     * @param callBackHandler
     */
    public void proxyOrderCount(long orderId, String token, CallBackHandler callBackHandler);

    /**
     * 进货单数量
     * @param userId
     * @param token
     * @param callBackHandler
     */
    public void purchaseCount(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 进货单
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callBackHandler
     */
    public void purchaseOrder(long userId, String token, int page, int pageSize, CallBackHandler callBackHandler);

    /**
     * 进货单 填写发货信息
     * @param token
     * @param orderId
     * @param deliveryCorpId
     * @param deliveryNo
     * @param deliveryPhone
     * @param callBackHandler
     */
    public void purchaseSend(String token, long orderId, long deliveryCorpId, String deliveryNo, String deliveryPhone, CallBackHandler callBackHandler);

    /**
     *
     上级进货单数量
     * @param userId
     * @param token
     * @param callBackHandler
     */
    public void upPurCount(long userId, String token, CallBackHandler callBackHandler);

    /**
     * 上级进货单
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param callBackHandler
     */
    public void upPurOrder(long userId, String token, int page, int pageSize,CallBackHandler callBackHandler);

    /**
     *
     修改订单金额
     * @param token
     * @param orderId
     * @param money
     * @param callBackHandler
     */
    public void updateOrderMoney(String token, long orderId, String money, CallBackHandler callBackHandler);

    /**
     * 修改进货单金额
     * @param token
     * @param orderId
     * @param money
     * @param callBackHandler
     */
    public void updatePurMoney(String token, long orderId, String money, CallBackHandler callBackHandler);
}
