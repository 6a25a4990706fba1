/*
 * Sends a message from a shop to customers. The setters fill in the shop, session, type, recipient
 * and message parts, and getObservable forwards all seven values to HttpService.sendMsgToCustomer
 * in field order. The image is passed as a plain string exactly as the caller sets it.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 给客户发送消息
 */
public class SendMsgToCustomerApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Not checked here; it stays 0 unless setSendMsgType is called, and it is sent as is.
     */
    private int sendMsgType;     //消息发送类型
    /**
     * Recipient, title, content and image all start as "", so any of them left unset is sent as an
     * empty string rather than null.
     */
    private String recipient = "";     //接收者
    private String msgTitle = "";     //消息标题
    private String msgContent = "";    //消息内容
    private String image = "";    //图片

    public SendMsgToCustomerApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("发送消息...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSendMsgType(int sendMsgType) {
        this.sendMsgType = sendMsgType;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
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
        return HttpService.sendMsgToCustomer(shopId, sessionId, sendMsgType, recipient, msgTitle, msgContent, image);
    }
}
