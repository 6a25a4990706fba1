/*
 * Builds a request that saves a shop's basic details: name, WeChat account, phone, address, image,
 * coordinates and QQ, keyed by shop id and session id. Each setter stores one value, and
 * getObservable passes all ten to HttpService.shopEditBase. The constructor sets the dialog text
 * ProgressSubscriber shows while the request runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 商铺编辑基本信息 (shopWeidian/shopEditBase)
 */
public class ShopEditBaseApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    private String name;
    private String weixin;
    private String phone;
    private String addr;
    private String image;
    /**
     * Coordinates are kept as strings and sent without any parsing or range check.
     */
    private String longitude;
    private String latitude;
    private String qq;

    public ShopEditBaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在保存店铺信息...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // All ten values are positional and eight are Strings. Swapping longitude and latitude
        // here would still compile but store the shop at the wrong point. Every field is sent
        // whether it was set or not, so unset ones go as null or 0.
        return httpService.shopEditBase(id, sessionId, name, weixin, phone, addr, image, longitude, latitude, qq);
    }
}
