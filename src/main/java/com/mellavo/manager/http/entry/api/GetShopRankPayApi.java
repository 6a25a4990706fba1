/*
 * Requests ShopRankPay data with no parameters: getObservable just calls
 * HttpService.getShopRankPay. The constructor turns off the progress display and cancelling, so an
 * instance needs no setup before use.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ShopRankPay;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class GetShopRankPayApi extends BaseEntity<ShopRankPay> {

    public GetShopRankPayApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getShopRankPay();
    }
}
