/*
 * Sends a shop's commission-spread and union-spread requests to the shop server. Each method
 * builds a fresh parameter map that starts with shopId and sessionId, and joins one of the
 * relative paths held in the fields below to the server base address. It then calls the inherited
 * post with a CustomRequestCallBack that pairs the caller's handler with the response class
 * expected from that endpoint. No method returns a value or keeps state between calls, so results
 * reach callers only through the handler. Paged methods take pageNo from the caller but fix the
 * page size themselves: 10 rows for listings and 20 for income and outlay records.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.SpreadDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.AllianceAjaxResponse;
import com.mellavo.manager.response.CommissionAjaxResponse;
import com.mellavo.manager.response.CommissionResponse;
import com.mellavo.manager.response.PromotionPriceResponse;
import com.mellavo.manager.response.UnionInfoResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * // 佣金推广及联盟推广
 */
public class SpreadDaoImpl extends BaseDaoImpl implements SpreadDao {

    /**
     * Endpoint paths are relative. The base address is written out in each post call rather than
     * stored here, so moving an endpoint touches only its field, while moving the host touches
     * every method.
     */
    private String PUBLISH_COMMISSION_SPREAD = "shopService2/publishCommissionSpread";    // 发布佣金分享
    private String FIND_SELF_COMMISSION_SPREAD = "shopService2/findSelfCommissionSpread"; // 查询商家所有佣金分享
    private String COMMISSION_SPREAD_MANAGE_AJAX = "shopService2/commissionSpreadManageAjax"; // 佣金分享管理，分页查询全部

    /**
     * Totals endpoints are sent no paging parameters, and all four of their replies are read as
     * PromotionPriceResponse.
     */
    private String UNION_SPREAD_INCOME_TOTAL = "shopService2/unionSpreadIncomeTotal"; // 查询联盟推广收入总额
    private String UNION_SPREAD_OUTLAY_TOTAL = "shopService2/unionSpreadOutlayTotal"; // 查询联盟推广支出总额
    private String COMMISSION_SPREAD_INCOME_TOTAL = "shopService2/commissionSpreadIncomeTotal"; // 查询佣金推广收入总额
    private String COMMISSION_SPREAD_OUTLAY_TOTAL = "shopService2/commissionSpreadOutlayTotal"; // 查询佣金推广支出总额

    /**
     * Record endpoints are paged at 20 rows. Union records map to AllianceAjaxResponse and
     * commission records map to CommissionAjaxResponse.
     */
    private String UNION_SPREAD_INCOME_AJAX = "shopService2/unionSpreadIncomeAjax"; // 查询联盟推广收入记录，分页
    private String UNION_SPREAD_OUTLAY_AJAX = "shopService2/unionSpreadOutlayAjax"; // 查询联盟推广支出记录，分页
    private String COMMISSION_SPREAD_INCOME_AJAX = "shopService2/commissionSpreadIncomeAjax"; // 查询佣金推广收入记录，分页
    private String COMMISSION_SPREAD_OUTLAY_AJAX = "shopService2/commissionSpreadOutlayAjax"; // 查询佣金推广支出记录，分页

    /**
     * The union group mixes two kinds of call: lookups, which reply with UnionInfoResponse, and
     * join or cancel actions, which reply with the generic CommonResponse.
     */
    private String FIND_SELF_UNION_SPREAD = "shopService2/findSelfUnionSpread"; // 查询店家申请的联盟推广
    private String UNION_SPREAD_MANAGE_AJAX = "shopService2/unionSpreadManageAjax"; // 查询联盟推广管理，分页
    private String CANCEL_UNION_SPREAD = "shopService2/cancelUnionSpread"; // 取消联盟推广
    private String JOIN_UNION_SPREAD = "shopService2/joinUnionSpread"; // 加入联盟推广

    @Override
    public void publishCommission(long shopId, String sessionId, String proportion, String days, CallBackHandler handler) {
        // proportion and days are forwarded as the caller's strings with no parsing or range
        // check, so a value such as "abc" reaches the server unchanged. The reply is only the
        // generic CommonResponse.
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("proportion", proportion);
        params.put("days", days);
        post("http://www.shopserver.example/" + PUBLISH_COMMISSION_SPREAD, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void myCommission(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("pageNo", pageNo);
        // row goes out as the string "10" while pageNo stays an int. With pageNo 3 and pages
        // counted from 1, the request covers items 21 to 30.
        params.put("row", "10");
        post("http://www.shopserver.example/" + FIND_SELF_COMMISSION_SPREAD, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    @Override
    public void allCommission(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        // Sends exactly the same keys as myCommission and differs only in the endpoint path. Both
        // methods read the reply as CommissionResponse, so one response class must fit both
        // endpoints.
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("pageNo", pageNo);
        params.put("row", "10");
        post("http://www.shopserver.example/" + COMMISSION_SPREAD_MANAGE_AJAX, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    @Override
    public void allianceIncome(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        // Totals need only the shop identity. The other three totals methods differ from this one
        // only in the path they post to.
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + UNION_SPREAD_INCOME_TOTAL, params, new CustomRequestCallBack<>(handler, PromotionPriceResponse.class));
    }

    @Override
    public void allianceExpenditure(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + UNION_SPREAD_OUTLAY_TOTAL, params, new CustomRequestCallBack<>(handler, PromotionPriceResponse.class));
    }

    @Override
    public void commIncome(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + COMMISSION_SPREAD_INCOME_TOTAL, params, new CustomRequestCallBack<>(handler, PromotionPriceResponse.class));
    }

    @Override
    public void commExpenditure(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + COMMISSION_SPREAD_OUTLAY_TOTAL, params, new CustomRequestCallBack<>(handler, PromotionPriceResponse.class));
    }

    @Override
    public void allianceIncomeAjax(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("pageNo", pageNo);
        // With 20 rows per page, pageNo 2 asks for records 21 to 40, twice the page size of the
        // listing calls above.
        params.put("row", "20");
        post("http://www.shopserver.example/" + UNION_SPREAD_INCOME_AJAX, params, new CustomRequestCallBack<>(handler, AllianceAjaxResponse.class));
    }

    @Override
    public void allianceExpenditureAjax(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("pageNo", pageNo);
        params.put("row", "20");
        // Same keys and page size as allianceIncomeAjax. Only the path separates outlay records
        // from income records.
        post("http://www.shopserver.example/" + UNION_SPREAD_OUTLAY_AJAX, params, new CustomRequestCallBack<>(handler, AllianceAjaxResponse.class));
    }

    @Override
    public void commIncomeAjax(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("pageNo", pageNo);
        params.put("row", "20");
        // Commission records use the same paging as the union records, but their reply is parsed
        // into CommissionAjaxResponse instead.
        post("http://www.shopserver.example/" + COMMISSION_SPREAD_INCOME_AJAX, params, new CustomRequestCallBack<>(handler, CommissionAjaxResponse.class));
    }

    @Override
    public void commExpenditureAjax(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("pageNo", pageNo);
        params.put("row", "20");
        post("http://www.shopserver.example/" + COMMISSION_SPREAD_OUTLAY_AJAX, params, new CustomRequestCallBack<>(handler, CommissionAjaxResponse.class));
    }

    @Override
    public void selfUnion(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        // Page and row are fixed here as the strings "1" and "10", so this call only ever asks for
        // the first ten entries and callers cannot choose a page.
        params.put("pageNo", "1");
        params.put("row", "10");

        post("http://www.shopserver.example/" + FIND_SELF_UNION_SPREAD, params, new CustomRequestCallBack<>(handler, UnionInfoResponse.class));
    }

    @Override
    public void unionSpread(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        // Unlike selfUnion, the page comes from the caller while the row count stays at 10. Both
        // methods read the reply as UnionInfoResponse.
        params.put("pageNo", pageNo);
        params.put("row", "10");

        post("http://www.shopserver.example/" + UNION_SPREAD_MANAGE_AJAX, params, new CustomRequestCallBack<>(handler, UnionInfoResponse.class));
    }

    @Override
    public void cancelUnion(long shopId, String sessionId, long unionSprId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        // unionSprId names the union spread being left. The reply carries only the generic
        // CommonResponse status.
        params.put("unionSprId", unionSprId);

        post("http://www.shopserver.example/" + CANCEL_UNION_SPREAD, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void joinUnion(long shopId, String sessionId, long unionSprId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        // joinUnion sends the same three keys as cancelUnion, so only the path constant decides
        // whether the shop joins or leaves.
        params.put("unionSprId", unionSprId);

        post("http://www.shopserver.example/" + JOIN_UNION_SPREAD, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }
}
