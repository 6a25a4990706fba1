/*
 * Collects a return order id, a session id and the return address details, and forwards them to
 * HttpService.addRejectLogisticsInfo when getObservable runs, with BaseResultEntity as the
 * declared result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 添加退货地址
 */
public class AddRejectLogisticsInfoApi extends BaseEntity<BaseResultEntity> {
    /**
     * Boxed Long instead of long, so when setRejectId is never called it is passed as null, not 0.
     */
    private Long rejectId;                 //退货单Id
    private String sessionId;
    /**
     * The four address fields start as empty strings, so any that the caller skips is sent as "".
     */
    private String reName = "";                //退货收件人
    private String reMobile = "";              //退货联系人电话
    private String reAddress = "";             //退货收货地址
    private String remark = "";                //退货备注

    public AddRejectLogisticsInfoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交退货地址...");
    }

    public void setRejectId(Long rejectId) {
        this.rejectId = rejectId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public void setReMobile(String reMobile) {
        this.reMobile = reMobile;
    }

    public void setReAddress(String reAddress) {
        this.reAddress = reAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Arguments are positional; reName, reMobile, reAddress and remark are all Strings and
        // must stay in the order addRejectLogisticsInfo expects.
        return service.addRejectLogisticsInfo(rejectId, sessionId, reName, reMobile, reAddress, remark);
    }
}
