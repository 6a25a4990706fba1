/*
 * Fetches a list of SystemMsgContent through HttpService.mySysMsgContentList using shop id,
 * session id, a type, a page number and a row value. Each is stored by its setter and read when
 * getObservable runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.SystemMsgContent;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

// 进去详情后，调这个接口获取详情的内容
public class MySysMsgContentListApi extends BaseEntity<List<SystemMsgContent>> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Sent unchanged, and 0 if setType is never called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    private int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Passed as the last argument. If unset it goes out as 0.
     */
    private int row;

    public void setRow(int row) {
        this.row = row;
    }

    public MySysMsgContentListApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Configures only a dialog title, with no change to the other BaseEntity flags.
        setDialogTitle("店铺发送的消息记录列表...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // With type 1, pageNo 1 and row 20, this calls mySysMsgContentList(shopId, sessionId, 1,
        // 1, 20).
        return service.mySysMsgContentList(shopId, sessionId, type, pageNo, row);
    }
}
