/*
 * Wraps HttpService.editShopImages in a BaseEntity yielding BaseResultEntity, sending shopId,
 * sessionId, image and imageValue in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 上传更多商铺图片 */
public class EditShopImagesApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Both image fields start as empty strings, so an unset one is sent as an empty value rather
     * than null.
     */
    private String image="";
    private String imageValue="";

    public EditShopImagesApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("上传更多商铺图片...");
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

    public void setImageValue(String imageValue) {
        this.imageValue = imageValue;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Reads the four fields at call time; setters called afterwards affect only a later call.
        return httpService.editShopImages(shopId,sessionId,image,imageValue);
    }
}
