/*
 * Fetches the shop's banner images, typed as a List of SystemImages, by passing only the session
 * id to HttpService.shopBannerList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.SystemImages;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取店铺 banner 图片列表
 */
public class ShopBannerListApi extends BaseEntity<List<SystemImages>> {

    /**
     * This is the only value sent, and it is null if setSessionId is not called before
     * getObservable.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ShopBannerListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.shopBannerList(sessionId);
    }
}
