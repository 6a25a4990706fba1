/*
 * Gathers an id, a session id, three type ids and three area ids, then passes all eight to
 * HttpService.shopEditTypeArea in a fixed order when getObservable runs. Every long field defaults
 * to 0, so any id left unset is sent as 0 rather than left out. The constructor sets no dialog
 * title and calls setShowProgress(false) and setCancel(false).
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 商家编辑店铺类型或地区
 */

public class ShopEditTypeAreaApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    private long shopRootType;
    private long shopTypeId;
    private long shoplastTypeId;
    private long provinceId;
    private long cityId;
    private long districtId;

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopRootType(long shopRootType) {
        this.shopRootType = shopRootType;
    }

    public void setShopTypeId(long shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public void setShoplastTypeId(long shoplastTypeId) {
        this.shoplastTypeId = shoplastTypeId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }


    public ShopEditTypeAreaApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Argument order must match the shopEditTypeArea signature: id, sessionId, root type,
        // type, last type, then province, city, district; swapping two long arguments still
        // compiles.
        return httpService.shopEditTypeArea(id,sessionId,shopRootType,shopTypeId,shoplastTypeId,provinceId,cityId,districtId);
    }
}
