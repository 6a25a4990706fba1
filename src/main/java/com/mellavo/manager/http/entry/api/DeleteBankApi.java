/*
 * Builds a delete request for one record, identified by id together with sessionId. getObservable
 * passes both to HttpService.deleteBank, and the base class is typed with BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class DeleteBankApi extends BaseEntity<BaseResultEntity>{

    private long id;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DeleteBankApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在删除银行卡...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The id is read here, so setId must be called first. If it is left unset, the request
        // goes out with id 0.
        return httpService.deleteBank(id, sessionId);
    }
}
