/*
 * Submits one goods item for checking by sending its goodsId and the sessionId to
 * HttpService.updateSubCheck. Both setters must be called before getObservable, because it reads
 * the fields at call time.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class UpdateSubCheckApi extends BaseEntity<BaseResultEntity> {

    //商品ID
    private long goodsId;
    /**
     * sessionId has no default, so an unset session goes out as null, while an unset goodsId goes
     * out as 0.
     */
    private String sessionId;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UpdateSubCheckApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("产品提交审核...");
    }

    @Override
    public Observable getObservable(HttpService iService) {
        return iService.updateSubCheck(goodsId, sessionId);
    }

}
