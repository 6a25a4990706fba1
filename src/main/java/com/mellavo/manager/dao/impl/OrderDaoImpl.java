/*
 * Sends a shop's order-management requests: status counts, paged order lists, payment and shipping
 * reminders, cancelling, finishing, price changes, wallet payment, shipping and detail lookups.
 * Each method builds a fresh parameter map and adds the session value under "sessionId"; the
 * delivery-type lookup alone sends none. It then appends its relative path to the base address and
 * calls the inherited post with a callback bound to a response class. Replies reach the handler
 * asynchronously. Several endpoints share a response class, so one handler type can parse them
 * alike.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.OrderDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.AgencyOrderResponse;
import com.mellavo.manager.response.GetDeliveryTypeResponse;
import com.mellavo.manager.response.IntegerResponse;
import com.mellavo.manager.response.MyOrderResponse;
import com.mellavo.manager.response.OrderCountResponse;
import com.mellavo.manager.response.OrderDetailResponse;
import com.mellavo.manager.response.UpPurOrderResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单管理
 *
 */
public class OrderDaoImpl extends BaseDaoImpl implements OrderDao {
    /**
     * Each relative path is appended by exactly one method below; editing a path changes only that
     * call.
     */
    private String IS_PROXY_ORDER = "shopService2/isProxyOrder";// 是否总经销门店
    private String ORDER_COUNT = "shopService/orderCount";// 统计订单各个状态有多少个
    private String UP_PURCHASE_COUNT = "shopOrder/upPurchaseCount";// 统计上级采购单各个状态有多少个
    private String PURCHASE_COUNT = "shopOrder/purchaseCount";// 统计下级采购单各个状态有多少个
    private String PROXY_ORDER_COUNT = "shopService2/proxyOrderCount";// 经销订单状态统计

    private String API_SHOP_ORDER = "shopService/shopOrder";// 自营订单列表
    private String MY_PROXY_ORDER_LIST = "shopService2/myProxyOrderList";// 经销门店查询下级订单列表
    private String PURCHASE_LIST = "shopOrder/purchaseList";// 下级采购单列表
    private String UP_PURCHASE_LIST = "shopOrder/upPurchaseList";// 上级供货列表
    private String ALERT_CUSTOMER_PAY = "shopService/alertCustomerPay";// 提醒付款
    private String ALERT_PURCHASE_PAY = "shopOrder/alertPurchasePay";// 提醒付款（上级供货）
    private String CANCLE_SHOP_ORDER = "shopOrder/cancelShopOrder";// 取消订单
    private String ALERT_PURCHASE_SEND = "shopOrder/alertPurchaseSend";// 催发货
    private String FINISH_SHOP_ORDER = "shopOrder/finishShopOrder";// 分销门店订单完成
    private String UPDATE_ORDER_MONEY = "shopService/updateOrderMoney";// 修改自营订单金额
    private String UPDATE_PURCHASE_MONEY = "shopOrder/updatePurchaseMoney";// 修改下级采购单金额
    private String PAY_SHOP_ORDER = "shopOrder/payShopOrder";// 钱包付款
    private String ORDER_SEND = "shopService/orderSend";// 分销订单发货
    private String PURCHASE_SEND = "shopOrder/purchaseSend";// 采购单发货
    private String ORDER_DETAIL = "shopService/orderDetail";// 订单详情
    private String GET_DELIVERY_TYPE = "shopTool/getDeliveryType";// 根据物流公司ID查物流名称

    /**
     * itemId is sent under the key "orderId", and the reply parses into IntegerResponse.
     */
    @Override
    public void IsAgencOrder(long shopId, String session, long itemId, CallBackHandler handler) {

        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        map.put("orderId", itemId);
        post("http://www.shop-api.example/" + IS_PROXY_ORDER, map, new CustomRequestCallBack<IntegerResponse>(handler, IntegerResponse.class));
    }

    /**
     * All four count calls send the same shopId and session and parse into OrderCountResponse;
     * only the path differs. A single handler type can therefore display any of them.
     */
    @Override
    public void orderCount(long shopId, String session, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        post("http://www.shop-api.example/" + ORDER_COUNT, map, new CustomRequestCallBack<OrderCountResponse>(handler, OrderCountResponse.class));
    }

    @Override
    public void upPurCount(long shopId, String session, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        post("http://www.shop-api.example/" + UP_PURCHASE_COUNT, map, new CustomRequestCallBack<OrderCountResponse>(handler, OrderCountResponse.class));
    }

    @Override
    public void purchaseCount(long shopId, String session, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        post("http://www.shop-api.example/" + PURCHASE_COUNT, map, new CustomRequestCallBack<OrderCountResponse>(handler, OrderCountResponse.class));
    }

    @Override
    public void proxyOrderCount(long shopId, String session, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        post("http://www.shop-api.example/" + PROXY_ORDER_COUNT, map, new CustomRequestCallBack<OrderCountResponse>(handler, OrderCountResponse.class));
    }

    /**
     * The pagerNo argument goes out under the key "pageNo", and no page size is sent, unlike
     * agencyOrder.
     */
    @Override
    public void myOrder(long shopId, String session, int orderStatus,
                        int pagerNo, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        map.put("orderStatus", orderStatus);
        map.put("pageNo", pagerNo);
        post("http://www.shop-api.example/" + API_SHOP_ORDER, map, new CustomRequestCallBack<MyOrderResponse>(handler, MyOrderResponse.class));
    }

    /**
     * The int arguments come as pageSize then page, while the keys are pageNo and pageSize.
     * Swapping them at a call site still compiles, so check the argument order when calling.
     */
    @Override
    public void agencyOrder(long shopId, String session, int orderStatus,
                            int pageSize, int page, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        map.put("orderStatus", orderStatus);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);

        post("http://www.shop-api.example/" + MY_PROXY_ORDER_LIST, map, new CustomRequestCallBack<AgencyOrderResponse>(handler, AgencyOrderResponse.class));
    }

    /**
     * The downstream and upstream purchase lists both parse into UpPurOrderResponse and send
     * identical keys; the two methods differ only in path.
     */
    @Override
    public void purchaseOrder(long shopId, String session, int orderStatus,
                              int pageNo, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        map.put("orderStatus", orderStatus);
        map.put("pageNo", pageNo);
        post("http://www.shop-api.example/" + PURCHASE_LIST, map, new CustomRequestCallBack<UpPurOrderResponse>(handler, UpPurOrderResponse.class));
    }

    @Override
    public void upPurOrder(long shopId, String session, int orderStatus,
                           int pageNo, CallBackHandler handler) {
        //上级采购
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        map.put("orderStatus", orderStatus);
        map.put("pageNo", pageNo);
        post("http://www.shop-api.example/" + UP_PURCHASE_LIST, map, new CustomRequestCallBack<UpPurOrderResponse>(handler, UpPurOrderResponse.class));
    }

    /**
     * The reminders, cancel, finish, price, payment and shipping calls all parse into
     * CommonResponse, so their handlers share one reply type.
     */
    @Override
    public void alertCustomerPay(String session, long orderId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", orderId);
        post("http://www.shop-api.example/" + ALERT_CUSTOMER_PAY, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * Same keys as alertCustomerPay; only the endpoint path differs.
     */
    @Override
    public void alertPurchasePay(String session, long orderId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", orderId);
        post("http://www.shop-api.example/" + ALERT_PURCHASE_PAY, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }
    /**
     * No shop ID is sent; the order is named by orderId and the session alone.
     */
    @Override
    public void cancelOrder(String session, long orderId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", orderId);
        post("http://www.shop-api.example/" + CANCLE_SHOP_ORDER, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * This posts to the purchase-send reminder path, with the same two keys as the payment
     * reminders.
     */
    @Override
    public void alertShopSend(String session, long orderId,
                              CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", orderId);
        post("http://www.shop-api.example/" + ALERT_PURCHASE_SEND, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * Unlike cancelOrder, this also sends shopId alongside the order ID.
     */
    @Override
    public void finishOrder(long shopId, String session, long orderId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        map.put("orderId", orderId);
        post("http://www.shop-api.example/" + FINISH_SHOP_ORDER, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * money passes through as the caller's text, with no parsing, rounding or range check here, so
     * "12.50" goes out exactly as "12.50".
     */
    @Override
    public void updateOrderMoney(String session, long orderId, String money, CallBackHandler handler) {
        //修改自营订单金额
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", orderId);
        map.put("money", money);
        post("http://www.shop-api.example/" + UPDATE_ORDER_MONEY, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * Same keys and behaviour as updateOrderMoney, sent to the purchase-order path instead.
     */
    @Override
    public void updatePurMoney(String session, long orderId, String money, CallBackHandler handler) {
        //修改采购订单金额
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", orderId);
        map.put("money", money);
        post("http://www.shop-api.example/" + UPDATE_PURCHASE_MONEY, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * shopId, session and orderId are all that is sent; the amount is not passed from here.
     */
    @Override
    public void payOrderByPurse(long shopId, String session, long orderId,
                                CallBackHandler handler) {
        //钱包付款
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", session);
        map.put("orderId", orderId);
        post("http://www.shop-api.example/" + PAY_SHOP_ORDER, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * deliveryTypeId is a primitive long, so an unset value still goes out as a number, for
     * example 0 as "0".
     */
    @Override
    public void orderSend(String session, long orderId, long deliveryTypeId, String payType, String logisticsNo, CallBackHandler handler) {

        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", orderId);
        // The carrier ID and the carrier text in payType travel together, so callers should keep
        // them consistent.
        map.put("deliveryTypeId", deliveryTypeId);
        map.put("express", payType);//物流名称
        map.put("logisticsNo", logisticsNo);

        post("http://www.shop-api.example/" + ORDER_SEND, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    @Override
    public void purchaseSend(String session, long purId, long deliveryTypeId, String payType, String logisticsNo, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("sessionId", session);
        map.put("orderId", purId);
        map.put("deliveryTypeId", deliveryTypeId);
        map.put("express", payType);//物流名称
        map.put("logisticsNo", logisticsNo);

        post("http://www.shop-api.example/" + PURCHASE_SEND, map, new CustomRequestCallBack<CommonResponse>(handler, CommonResponse.class));
    }

    /**
     * The order's ID is sent under the key "id", not "orderId" as in the other order calls.
     */
    @Override
    public void orderDetail(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("id", id);
        map.put("sessionId", sessionId);
        post("http://www.shop-api.example/" + ORDER_DETAIL, map, new CustomRequestCallBack<OrderDetailResponse>(handler, OrderDetailResponse.class));
    }

    /**
     * Only deliveryId is sent, with no session value, and the carrier name comes back in
     * GetDeliveryTypeResponse.
     */
    @Override
    public void getDeliveryType(long deliveryId, CallBackHandler handler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("deliveryId", deliveryId);
        post("http://www.shop-api.example/" + GET_DELIVERY_TYPE, map, new CustomRequestCallBack<GetDeliveryTypeResponse>(handler, GetDeliveryTypeResponse.class));
    }
}
