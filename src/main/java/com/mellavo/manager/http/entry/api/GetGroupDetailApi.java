/*
 * Loads the details of one group-buy, typed as GroupModelBean. Callers set shopId, sessionId and
 * groupId. getObservable reads them when it is called and passes them in that order to
 * HttpService.getGroupDetail, with the group id last.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.GroupModelBean;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：拼团详情接口
 */

public class GetGroupDetailApi extends BaseEntity<GroupModelBean>{
    private long shopId;
    private String sessionId;
    /**
     * Defaults to 0 if setGroupId is skipped, and 0 is then sent.
     */
    private long groupId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public GetGroupDetailApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载拼团详情...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getGroupDetail(shopId, sessionId, groupId);
    }
}
