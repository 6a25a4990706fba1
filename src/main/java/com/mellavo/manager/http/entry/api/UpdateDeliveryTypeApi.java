/*
 * Builds a request whose result is a BaseResultEntity for one shipping-fee template record. It
 * uses no shop id: getObservable sends the record id, session id, isDelete flag, price, mark and
 * orderNum in that order to HttpService.updateDeliveryType.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 更新店铺运费模板
 **/
public class UpdateDeliveryTypeApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    /**
     * An int that defaults to 0 when setIsDelete is never called; it goes to the service as given.
     */
    private int isDelete;
    /**
     * The three text fields default to empty strings, so unset ones are sent as "" rather than
     * null, while sessionId stays null until set.
     */
    private String price = "";
    private String mark = "";
    private String orderNum = "";

    public UpdateDeliveryTypeApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("更新店铺运费模板...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.updateDeliveryType(id, sessionId, isDelete, price,
                mark, orderNum);
    }
}
