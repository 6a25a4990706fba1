package com.mellavo.manager.http.listener;

/**
 * Subscribers的回调接口
 */

public abstract class HttpOnNextListener<T> {

    /**
     * 成功后回调
     */
    public abstract void onNext(T t);

    /**
     * 失败或者错误方法
     */
    public void onError(Throwable e) {
    }

    /**
     * 取消调用
     */
    public void onCancel() {
    }

}
