/*
 * Sends one message from a shop to a set of receivers. The setters store the values, and
 * getObservable passes the shop, session, receiver ids, title, content and image to
 * HttpService.sendSysMsg in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 给下级代理发送消息
 */
public class SendSysMsgApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Several receivers are given as a single string rather than a list, so the caller must join
     * the ids in the form the service expects. The class passes the text on unchanged and sends ""
     * if it is unset.
     */
    private String receiverIds = "";  //收件人id
    private String title = "";   //消息标题
    private String content = "";  //消息内容
    private String image = "";  //图片

    public SendSysMsgApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在给下级代理发送消息...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setReceiverIds(String receiverIds) {
        this.receiverIds = receiverIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.sendSysMsg(shopId, sessionId, receiverIds, title, content, image);
    }
}
