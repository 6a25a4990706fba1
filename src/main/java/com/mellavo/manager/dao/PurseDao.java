package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

/**
 * <p>Title: PurseDao</p>
 * <p>Description: 钱包数据访问接口</p>
 * 
 */ 
public interface PurseDao {

    /**
     * 新增银行卡
     * @param token
     * @param bankName
     * @param account
     * @param number
     * @param realName
     * @param bankBranch
     * @param callBackHandler
     */
    public void addBank(String token, String bankName, String account, String number, String realName,String bankBranch, CallBackHandler callBackHandler);

    /**
     * 支付宝充值
     * @param typeId
     * @param token
     * @param money
     * @param callBackHandler
     */
    public void alipayRecharge(long typeId, String token, String money, CallBackHandler callBackHandler);

    /**
     * 银行卡列表
     * @param userType
     * @param token
     * @param callBackHandler
     */
    public void bankList(String userType, String token, CallBackHandler callBackHandler);

    /**
     * 删除银行卡
     * @param id
     * @param token
     * @param callBackHandler
     */
    public void deleteBank(long id, String token, CallBackHandler callBackHandler);

    /**
     * 冻结资金明细
     * @param orderId
     * @param token
     * @param page
     * @param callBackHandler
     */
    public void frozenPriceDetails(long orderId, String token, int page, CallBackHandler callBackHandler);

    /**
     * 店铺资金明细
     * @param orderId
     * @param token
     * @param page
     * @param pageSize
     * @param callBackHandler
     */
    public void shopPriceDetails(long orderId, String token, int page, int pageSize, CallBackHandler callBackHandler);

    /**
     * 系统银行卡列表
     * @param callBackHandler
     */
    public void systemBankList(CallBackHandler callBackHandler);

    /**
     * 微信充值
     * @param typeId
     * @param token
     * @param money
     * @param callBackHandler
     */
    public void wxPay(long typeId, String token, String money, CallBackHandler callBackHandler);
}
