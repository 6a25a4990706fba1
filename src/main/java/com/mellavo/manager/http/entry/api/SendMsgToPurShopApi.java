/*
 * Sends a message tied to one inquiry record. The setters store the shop, session, inquiry id,
 * title, content and image, and getObservable passes all six to HttpService.sendMsgToPurShop.
 * Unlike the customer message request, there is no type or recipient field; purchaseId is the only
 * target value sent.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 给询价店铺发送消息
 */
public class SendMsgToPurShopApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Defaults to 0 when unset, and that 0 is sent without any check here.
     */
    private long purchaseId;   //询价ID
    /**
     * The three message parts default to "", so any left unset reach the service as empty strings.
     */
    private String msgTitle = "";     //消息标题
    private String msgContent = "";    //消息内容
    private String image = "";    //图片

    public SendMsgToPurShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在发送消息...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.sendMsgToPurShop(shopId, sessionId, purchaseId, msgTitle, msgContent, image);
    }
}
