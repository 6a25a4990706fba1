/*
 * Builds a request that removes one image from a shop. The caller sets shopId, sessionId and the
 * image string, then getObservable passes them in that order to HttpService.deleteImage.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class DeleteImageApi extends BaseEntity<BaseResultEntity>{

    private String sessionId;
    private long shopId;
    /**
     * The image field starts with a non-null initial value, so skipping setImage sends that value
     * instead of null. A later setImage(null) would replace it with null.
     */
    private String image = "";

    public DeleteImageApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("删除商铺图片...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.deleteImage(shopId, sessionId, image);
    }
}
