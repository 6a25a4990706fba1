/*
 * Sends the requests that list, inspect and settle the returns of team orders. Each method fills a
 * new map with its own parameters and the session value, and appends its relative path to the same
 * base address. It then calls the inherited post with a callback bound to the response class that
 * the reply is parsed into. Calls return at once, and results reach the given handler
 * asynchronously. Reads parse into return-specific response types, while the refuse, ship and
 * agree calls all parse into the generic CommonResponse.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.OrderBackDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.RejectItemListResponse;
import com.mellavo.manager.response.TeamOrderBackListResponse;
import com.mellavo.manager.response.TeamOrderBackResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

public class OrderBackDaoImpl extends BaseDaoImpl implements OrderBackDao {

    /**
     * Paths are relative; each is used by exactly one method below, which prefixes it with the
     * base address.
     */
    private String FIND_TEAM_REJECT_LIST = "shopTeamService/findTeamRejectList";// 根据门店查询拼单退货列表
    private String FIND_REJECT_ITEM_LIST = "shopTeamService/findRejectItemList";// 拼单退货明细
    private String FIND_TEAM_REJECT_BY_ID = "shopTeamService/findTeamRejectById";// 拼单退货详情

    private String FIND_TEAM_REJECT_BY_ORDER_ID = "shopTeamService/findTeamRejectByOrderId";//根据订单ID查退货详情

    private String REFUSE_REJECT = "shopTeamService/refuseReject";// 拒绝退货
    private String ADD_REJECT_LOGISTICS_INFO = "shopTeamService/addRejectLogisticsInfo";// 发货
    private String AGREE_REJECT = "shopTeamService/agreeReject";// 同意退货

    @Override
    public void findTeamRejectList(long shopId, String sessionId,
            int status, int pagerNo, CallBackHandler callBackHandler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("shopId", shopId);
        map.put("sessionId", sessionId);
        map.put("pagerNo", pagerNo);
        // The page size is fixed at 10, so callers choose only the page through pagerNo.
        map.put("pagerSize", 10);
        map.put("status", status);
        post("http://www.shop-api.example/" + FIND_TEAM_REJECT_LIST, map,
                new CustomRequestCallBack<TeamOrderBackListResponse>(
                        callBackHandler, TeamOrderBackListResponse.class));
    }

    @Override
    public void findRejectItemList(
            long rejectId,
            String sessionId,
            CallBackHandler callBackHandler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        // Only the return ID and session are sent; the item rows come back as
        // RejectItemListResponse.
        map.put("rejectId", rejectId);
        map.put("sessionId", sessionId);
        post("http://www.shop-api.example/" + FIND_REJECT_ITEM_LIST, map,
                new CustomRequestCallBack<RejectItemListResponse>(
                        callBackHandler, RejectItemListResponse.class));
    }

    @Override
    public void findTeamRejectById(long rejectId, String sessionId,
                                   CallBackHandler callBackHandler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("rejectId", rejectId);
        map.put("sessionId", sessionId);
        post("http://www.shop-api.example/" + FIND_TEAM_REJECT_BY_ID, map,
                new CustomRequestCallBack<TeamOrderBackResponse>(
                        callBackHandler, TeamOrderBackResponse.class));
    }

    @Override
    public void findTeamRejectByOrderId(long orderId, String sessionId,
            CallBackHandler callBackHandler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        // The lookup is keyed by order instead of by return, yet the reply parses into the same
        // TeamOrderBackResponse as findTeamRejectById, so one handler can serve both.
        map.put("orderId", orderId);
        map.put("sessionId", sessionId);
        post("http://www.shop-api.example/" + FIND_TEAM_REJECT_BY_ORDER_ID, map,
                new CustomRequestCallBack<TeamOrderBackResponse>(
                        callBackHandler, TeamOrderBackResponse.class));
    }

    /**
     * rejectId is a boxed Long. A null is sent as the text "null" because post turns every value
     * into a string, and price and pics pass through unchanged as given.
     */
    @Override
    public void refuseReject(Long rejectId, String sessionId, String reason,
            String price, String pics, CallBackHandler callBackHandler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("rejectId", rejectId);
        map.put("sessionId", sessionId);
        map.put("reason", reason);
        map.put("price", price);
        map.put("pics", pics);
        post("http://www.shop-api.example/" + REFUSE_REJECT, map,
                new CustomRequestCallBack<CommonResponse>(callBackHandler,
                        CommonResponse.class));
    }

    @Override
    public void addRejectLogisticsInfo(Long rejectId, String sessionId,
            String reName, String reMobile, String reAddress, String remark,
            CallBackHandler callBackHandler) {
        // Receiver name, mobile, address and remark are sent as given; any null among them arrives
        // as "null".
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("rejectId", rejectId);
        map.put("sessionId", sessionId);
        map.put("reName", reName);
        map.put("reMobile", reMobile);
        map.put("reAddress", reAddress);
        map.put("remark", remark);
        post("http://www.shop-api.example/" + ADD_REJECT_LOGISTICS_INFO, map,
                new CustomRequestCallBack<CommonResponse>(callBackHandler,
                        CommonResponse.class));
    }

    @Override
    public void agreeReject(Long rejectId, String sessionId,
            CallBackHandler callBackHandler) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("rejectId", rejectId);
        map.put("sessionId", sessionId);
        // Agreeing posts the same reason and pics keys that refusing fills, here as empty strings.
        map.put("reason", "");
        map.put("pics", "");
        post("http://www.shop-api.example/" + AGREE_REJECT, map,
                new CustomRequestCallBack<CommonResponse>(callBackHandler,
                        CommonResponse.class));
    }

}
