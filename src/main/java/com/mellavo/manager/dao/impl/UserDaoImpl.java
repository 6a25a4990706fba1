/*
 * Sends account and shop-certification requests to the shop server. Each method copies its
 * arguments into a new parameter map under fixed key names and joins a relative endpoint path from
 * the fields below to the server base address. It then calls the inherited post with a
 * CustomRequestCallBack that binds the caller's handler to the expected response class. login and
 * getUserInfo expect UserInfoResponse, shopRank expects ShopRankResponse, and the rest expect
 * CommonResponse. findPassword, login, getCaptcha and register send no sessionId. The two
 * certification methods add company details only when isPersonal is 1.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.UserDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.ShopRankResponse;
import com.mellavo.manager.response.UserInfoResponse;
import com.mellavo.manager.response.base.CommonResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * // 微店操作
 */
public class UserDaoImpl extends BaseDaoImpl implements UserDao {

    /**
     * Paths are relative and come from several different service prefixes. Each prefix belongs to
     * its own endpoint, so they cannot be unified by editing one.
     */
    private String API_FINDPSW = "shopService/findPassWord";    //找回密码
    private String SHOP_LOGIN = "shopService/shoplogin"; // 登录
    private String GET_CAPTCHA = "shopWeidian/getCaptcha"; // 注册时获取验证码
    private String API_REGISTER = "shopWeidian/shopRegist";    // 注册
    private String API_EDIT_PASSWORD = "shopService/editPassWord"; // 修改密码
    private String GET_SHOP_RANK = "shopTool/getShopRank"; // 根据店家id获取店家等级
    private String ADD_SHOP_APPLAY = "shopWeidian/addShopApplay"; // 添加认证
    private String EDIT_SHOP_APPLAY = "shopWeidian/editShopApplay"; // 修改认证
    private String SHOP_GET_USER = "shopService/getUser"; // 获取用户信息


    @Override
    public void findPassword(String userName, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        // Only the user name is sent, with no session, and the result is the generic
        // CommonResponse.
        params.put("userName", userName);
        post("http://www.shopserver.example/" + API_FINDPSW, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void login(String userName, String password, String deviceType, String deviceCode, String channelId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        // The password is put into the map exactly as received. deviceType, deviceCode and
        // channelId are passed through unchecked, and a null value is stored as a null entry.
        params.put("userName", userName);
        params.put("password", password);
        params.put("deviceType", deviceType);
        params.put("deviceCode", deviceCode);
        params.put("channelId", channelId);
        post("http://www.shopserver.example/" + SHOP_LOGIN, params, new CustomRequestCallBack<>(handler, UserInfoResponse.class));
    }

    @Override
    public void getCaptcha(String userName, String mobile, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        // Both userName and mobile are sent. register later sends its own mobile and code keys,
        // and nothing in this class links the two calls.
        params.put("userName", userName);
        params.put("mobile", mobile);
        post("http://www.shopserver.example/" + GET_CAPTCHA, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void register(String userName, String password, String mobile, String code, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("code", code);
        post("http://www.shopserver.example/" + API_REGISTER, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void modifyPassword(String userId, String sessionId, String password, String newPassword, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        // userId is a String here, whereas the shop calls take a long shopId. The old and new
        // passwords travel together in one request.
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("password", password);
        params.put("newPassword", newPassword);
        post("http://www.shopserver.example/" + API_EDIT_PASSWORD, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void shopRank(long shopId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        // The reply for the shop identified by shopId is parsed into ShopRankResponse.
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + GET_SHOP_RANK, params, new CustomRequestCallBack<>(handler, ShopRankResponse.class));
    }

    @Override
    public void addShopApplay(long shopId, String sessionId, String shopName, int isPersonal, String realName,
                              String identityNum, String company, String licenseNum, String personalImage,
                              String licenseImage, String identityFrontImage, String identityBackImage, CallBackHandler handler) {
        // addShopApplay sends no record id, while editShopApplay sends the same keys plus id.
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("shopName", shopName);
        params.put("isPersonal", isPersonal);
        params.put("realName", realName);
        params.put("identityNum", identityNum);
        params.put("personalImage", personalImage);
        params.put("identityFrontImage", identityFrontImage);
        params.put("identityBackImage", identityBackImage);

        // company, licenseNum and licenseImage are added only when isPersonal equals 1. For 0, or
        // any other value, those keys are absent from the map rather than sent as null, and
        // whatever the caller passed for them is dropped.
        if (isPersonal == 1) {
            params.put("company", company);
            params.put("licenseNum", licenseNum);
            params.put("licenseImage", licenseImage);
        }

        post("http://www.shopserver.example/" + ADD_SHOP_APPLAY, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void editShopApplay(long id, long shopId, String sessionId, String shopName, int isPersonal, String realName,
                               String identityNum, String company, String licenseNum, String personalImage, String licenseImage,
                               String identityFrontImage, String identityBackImage, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        // id picks the certification record to change. Every other key, and the isPersonal rule,
        // match addShopApplay.
        params.put("id", id);
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("shopName", shopName);
        params.put("isPersonal", isPersonal);
        params.put("realName", realName);
        params.put("identityNum", identityNum);
        params.put("personalImage", personalImage);
        params.put("identityFrontImage", identityFrontImage);
        params.put("identityBackImage", identityBackImage);

        // The same conditional applies as in addShopApplay, so the two methods must change
        // together if the rule changes.
        if (isPersonal == 1) {
            params.put("company", company);
            params.put("licenseNum", licenseNum);
            params.put("licenseImage", licenseImage);
        }

        post("http://www.shopserver.example/" + EDIT_SHOP_APPLAY, params, new CustomRequestCallBack<>(handler, CommonResponse.class));
    }

    @Override
    public void getUserInfo(String userId, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        // Identified by userId and sessionId like modifyPassword, and answered with the same
        // UserInfoResponse that login returns.
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + SHOP_GET_USER, params, new CustomRequestCallBack<>(handler, UserInfoResponse.class));
    }
}
