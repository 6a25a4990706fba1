/*
 * Switches one goods item's open flag: the shop, session, goods id and flag are set first, and
 * getObservable then sends them to HttpService.setGoodsIsOpen.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 设置商品开放状态
 */
public class SetGoodsIsOpenApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    private long goodsId;
    /**
     * Sent as a raw int with no range check, and it is 0 if setIsOpen is never called.
     */
    private int isOpen;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public SetGoodsIsOpenApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // No dialog title is set. Instead the constructor calls setShowProgress(false) and
        // setCancel(false), as the count and list lookups in this package also do.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.setGoodsIsOpen(shopId, sessionId, goodsId, isOpen);
    }
}
