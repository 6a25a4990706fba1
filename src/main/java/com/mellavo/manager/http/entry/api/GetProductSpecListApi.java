/*
 * Builds a request for one product's list of specifications. A caller sets the product id, and
 * getObservable then forwards that id to HttpService.getProductSpecList, with the result typed as
 * List<Specification>.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class GetProductSpecListApi extends BaseEntity<List<Specification>> {

    /**
     * Stays 0 until setProductId is called, and getObservable reads it only at call time, so set
     * it before the request is built.
     */
    private long productId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public GetProductSpecListApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载商品所有规格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getProductSpecList(productId);
    }
}
