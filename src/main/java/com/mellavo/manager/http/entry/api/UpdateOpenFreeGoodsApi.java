/*
 * Builds a request whose result is a BaseResultEntity and that sets one goods record's listing
 * state. The caller sets the goods id, the session id and the isOpen flag, then getObservable
 * passes them in that order to HttpService.updateOpenFreeGoods.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 设置商品的上下架状态
 **/
public class UpdateOpenFreeGoodsApi extends BaseEntity<BaseResultEntity> {

    private long goodsId;
    private String sessionId;
    /**
     * An int that defaults to 0 when setIsOpen is never called; it is sent unchanged, without any
     * range check here.
     */
    private int isOpen;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public UpdateOpenFreeGoodsApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在设置0元购商品上下架...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.updateOpenFreeGoods(goodsId, sessionId, isOpen);
    }
}
