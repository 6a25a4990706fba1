/*
 * Updates stock for one goods item. Callers set goodsId, sessionId, hasSpec and the stock figures,
 * and getObservable passes all five values to HttpService.updateStockNum.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class UpdateStockNumApi extends BaseEntity<BaseResultEntity> {

    private long goodsId;
    private String sessionId;
    /**
     * hasSpec is sent exactly as given. Nothing here chooses between stockNum and specs: both are
     * always passed, and each defaults to the empty string unless set.
     */
    private int hasSpec;
    private String stockNum = "";//规格为0时的商品库存

    //规格对应库存
    private String specs = "";

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setHasSpec(int hasSpec) {
        this.hasSpec = hasSpec;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public UpdateStockNumApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在更新产品库存...");
    }

    @Override
    public Observable getObservable(HttpService iService) {
        return iService.updateStockNum(goodsId, sessionId, hasSpec, stockNum, specs);
    }

}
