package com.mellavo.manager.http.listener;

/**
 * 带进度的回调接口
 */

public abstract class HttpProgressOnNextListener<T> {

    /**
     * 成功后回调
     */
    public abstract void onNext(T t);

    /**
     * 进度回调 ，需重写
     */
    public abstract void updateProgress(long readLength, long countLength);

    /**
     * 失败或者错误方法
     */
    public void onError(Throwable e) {
    }

    /**
     * 订阅调用
     */
    public abstract void onStart();

    /**
     * 完成调用
     */
    public abstract void onComplete();

    /**
     * 暂停
     */
    public void onPuase() {
    }

    /**
     * 停止
     */
    public void onStop() {
    }


}
