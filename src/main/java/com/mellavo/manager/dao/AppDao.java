package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

/**
 * <p>Title: AppDao</p>
 * <p>Description: 店铺APP数据访问接口</p>
 */
public interface AppDao {

    /**
     * 显示app模板
     * @param sessionId
     * @param appCategory app类别
     * @param handler
     */
    public void appPerson(String sessionId, int appCategory, CallBackHandler handler);

    /**
     * 显示app是否开启
     * @param shopId
     * @param sessionId
     * @param appCategory app类别
     * @param handler
     */
    public void appStatus(long shopId, String sessionId, int appCategory, CallBackHandler handler);

    /**
     * 开启app金额
     * @param shopId
     * @param sessionId
     * @param appPersonShopManageId
     * @param handler
     */
    public void checkAppMoney(long shopId, String sessionId, long appPersonShopManageId, CallBackHandler handler);

    /**
     * 开启app
     * @param shopId
     * @param sessionId
     * @param appManageId
     * @param appName 应用名称
     * @param appLogo 应用图标
     * @param handler
     */
    public void applyBuildApp(long shopId, String sessionId, long appManageId, String appName, String appLogo, CallBackHandler handler);

    /**
     * 店铺应用app
     * @param shopId
     * @param sessionId
     * @param handler
     */
    public void shopAppUrl(long shopId, String sessionId, CallBackHandler handler);
}
