/*
 * Loads the details of one zero-yuan purchase product, typed as FreeGoods. Callers set goodsId,
 * shopId and sessionId. getObservable passes them to HttpService.getFreeGoods as shop, session,
 * goods, so the goods id that is declared first travels last.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取0元购产品详情
 */

public class GetFreeGoodsApi extends BaseEntity<FreeGoods>{
    /**
     * If unset this is 0, and it is forwarded with no validation.
     */
    private long goodsId;
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public GetFreeGoodsApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载0元购产品信息...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getFreeGoods(shopId, sessionId, goodsId);
    }
}
