/*
 * Builds form parameters for the shop wallet's server requests and sends each one through the
 * inherited post method. The endpoints cover two kinds of recharge, paged money and frozen-money
 * lists, a user's saved bank cards, and the system bank list. Every method follows the same path:
 * fill a new HashMap, join the fixed base address to one of the path fields, and pass both to
 * post. Post also gets a CustomRequestCallBack built from the caller's handler and the response
 * class for that endpoint. The only state the methods share is the path fields, which nothing here
 * changes, so calls need no particular order.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.PurseDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.AlipayInfoResponse;
import com.mellavo.manager.response.BankListResponse;
import com.mellavo.manager.response.FrozenMoneyListResponse;
import com.mellavo.manager.response.MoneyListResponse;
import com.mellavo.manager.response.SystemBankResponse;
import com.mellavo.manager.response.WXPayResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

public class PurseDaoImpl extends BaseDaoImpl implements PurseDao {

    /**
     * Each path suffix is appended to the same base address by exactly one method below. The
     * segments are sent exactly as written, including their letter case, so they must match the
     * server's routes.
     */
    private String PAY_REQUEST = "weixin/wxShopRecharge";
    private String SHOP_MONEY_LIST = "shopService/moneyList";
    private String FROZEN_MONEY_LIST = "shopTool/frozenMoneyList";
    private String SYSTEM_BANK_LIST = "shopTool/bankList";
    private String ADD_BANK = "shopservice/addBank";
    private String BANK_LIST = "shopservice/bankList";
    private String DELETE_BANK = "shopservice/deleteBank";
    private String ALIPAY_RECHARGE = "Tenpay/alipayRecharge";

    /**
     * 微信支付金额请求
     */
    @Override
    public void wxPay(long shopId, String sessionId, String total_fee, CallBackHandler handler) {
        // 微信支付: shopId is stored as a boxed Long. total_fee is forwarded as the caller's string
        // with no parsing or range check, so only the server validates the amount. The reply is
        // handled as WXPayResponse.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("total_fee", total_fee);
        post("https://www.shopserver.example/" + PAY_REQUEST, param, new CustomRequestCallBack<WXPayResponse>(handler, WXPayResponse.class));
    }

    @Override
    public void shopPriceDetails(long shopId, String sessionId, int type, int pageNo, CallBackHandler handler) {
        // type and pageNo are forwarded unchecked, so paging and the meaning of each type value
        // are decided by the server. The reply is handled as MoneyListResponse.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("type", type);
        param.put("pageNo", pageNo);
        post("https://www.shopserver.example/" + SHOP_MONEY_LIST, param, new CustomRequestCallBack<>(
                handler, MoneyListResponse.class));
    }

    @Override
    public void frozenPriceDetails(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        // This is the same paged request as shopPriceDetails but without a type field, and its
        // reply is handled as FrozenMoneyListResponse.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("pageNo", pageNo);
        post("https://www.shopserver.example/" + FROZEN_MONEY_LIST, param, new CustomRequestCallBack<>(
                handler, FrozenMoneyListResponse.class));
    }

    @Override
    public void addBank(String userId, String sessionId, String bank, String bankAdrr, String acount, String userName, CallBackHandler handler) {
        // The card owner is keyed by userId, not shopId. userName and bank are always sent, while
        // bankAdrr and acount are optional.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userId", userId);
        param.put("sessionId", sessionId);
        param.put("userName", userName);
        param.put("bank", bank);
        // An empty bankAdrr leaves the key out of the map instead of sending a blank value.
        // bankAdrr must not be null, because equals is called on it.
        if (!bankAdrr.equals("")) {
            param.put("bankAdrr", bankAdrr);
        }
        // acount follows the same rule. For example, with bankAdrr "" and acount "" the map holds
        // only userId, sessionId, userName and bank.
        if (!acount.equals("")) {
            param.put("acount", acount);
        }
        post("https://www.shopserver.example/" + ADD_BANK, param, new CustomRequestCallBack<>(
                handler, CommonResponse.class));
    }

    @Override
    public void bankList(String userId, String sessionId, CallBackHandler handler) {
        // The saved-card list is keyed by userId and session, and the reply is handled as
        // BankListResponse.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("userId", userId);
        param.put("sessionId", sessionId);
        post("https://www.shopserver.example/" + BANK_LIST, param, new CustomRequestCallBack<>(
                handler, BankListResponse.class));
    }

    @Override
    public void systemBankList(CallBackHandler handler) {
        // The map stays empty, so this request carries neither a shop nor a session.
        Map<Object, Object> param = new HashMap<Object, Object>();
        post("https://www.shopserver.example/" + SYSTEM_BANK_LIST, param, new CustomRequestCallBack<>(
                handler, SystemBankResponse.class));
    }

    @Override
    public void deleteBank(long id, String sessionId, CallBackHandler handler) {
        // The card is identified only by its id and the session, with no userId or shopId. The
        // reply is handled as the generic CommonResponse.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("id", id);
        param.put("sessionId", sessionId);
        post("https://www.shopserver.example/" + DELETE_BANK, param, new CustomRequestCallBack<>(
                handler, CommonResponse.class));
    }

    @Override
    public void alipayRecharge(long shopId, String sessionId, String total_fee, CallBackHandler handler) {
        // The parameters are the same as in wxPay; only the path and the reply type,
        // AlipayInfoResponse, differ. total_fee again passes through unchecked.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("shopId", shopId);
        param.put("sessionId", sessionId);
        param.put("total_fee", total_fee);
        post("https://www.shopserver.example/" + ALIPAY_RECHARGE, param, new CustomRequestCallBack<>(
                handler, AlipayInfoResponse.class));
    }
}
