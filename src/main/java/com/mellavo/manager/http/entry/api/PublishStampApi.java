/*
 * Collects a stamp's value, due date and count and sends them with the shop id and session through
 * HttpService.publishStamp. All three values stay strings and go out as entered, with no parsing
 * or checking in this class.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 发布0元购邮票
 */
public class PublishStampApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * The three text fields default to "", so any left unset are passed as empty strings; shopId
     * defaults to 0 and sessionId to null.
     */
    private String value = "";
    private String dueDate = "";
    private String countNum = "";

    public PublishStampApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在提交0元购邮票信息...");
    }

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setValue(String value){
        this.value = value;
    }

    public void setDueDate(String dueDate){
        this.dueDate = dueDate;
    }

    public void setCountNum(String countNum){
        this.countNum = countNum;
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // Builds the call from the field values current at this moment, so setter calls made after
        // it do not change the arguments already passed.
        return apiService.publishStamp(shopId,sessionId,value,dueDate,countNum);
    }
}
