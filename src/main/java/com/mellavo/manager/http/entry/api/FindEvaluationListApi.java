/*
 * Wraps HttpService.findEvaluationList in a BaseEntity yielding a List of FreeGoodsEvaluate, one
 * page at a time. Callers set the shop, session, reply filter and paging values, and getObservable
 * passes them in declaration order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeGoodsEvaluate;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/** 商品评论列表 */
public class FindEvaluationListApi extends BaseEntity<List<FreeGoodsEvaluate>> {

    private long shopId;
    private String sessionId;
    /**
     * Int filter passed straight through; this class checks none of its values, and it defaults to
     * 0.
     */
    private int isReply;
    /**
     * Page number and size are sent unchanged. A caller moves to another page by changing pagerNo
     * and calling getObservable again.
     */
    private int pagerNo;
    private int pagerSize;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public FindEvaluationListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在加载评论...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.findEvaluationList(shopId,sessionId,isReply,pagerNo,pagerSize);
    }
}
