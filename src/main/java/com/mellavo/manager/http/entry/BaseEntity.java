/*
 * Base for one HTTP request. A subclass builds the request Observable from an HttpService, and
 * this class, acting as an Rx Func1, unwraps each BaseResultEntity reply into its payload or
 * throws HttpTimeException. It also carries per-request UI settings (whether a progress dialog is
 * shown, whether it can be cancelled, and its title), the HttpOnNextListener, and the
 * RxAppCompatActivity that the login-expiry redirect relies on. The constructor fills these
 * settings with defaults, so setters are needed only to override them.
 */
package com.mellavo.manager.http.entry;

import android.content.Intent;
import android.util.Log;

import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseEntity<T> implements Func1<BaseResultEntity<T>, T> {
    private HttpOnNextListener listener;
    private RxAppCompatActivity rxAppCompatActivity;
    private boolean showProgress;//是否弹出进度条
    private boolean cancel;//是否可以取消请求
    private String dialogTitle;//进度条标题

    /**
     * Defaults are progress dialog on, request cancelable and a loading title; change them with
     * the setters after construction.
     */
    public BaseEntity(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        setListener(listener);
        setRxAppCompatActivity(rxAppCompatActivity);
        setShowProgress(true);
        setCancel(true);
        setDialogTitle("正在加载中....");
    }

    /**
     * Subclasses return the request built on the given service; call below maps a BaseResultEntity
     * to its payload, so it fits a map step on such a stream.
     */
    abstract public Observable getObservable(HttpService httpService);

    public void setRxAppCompatActivity(RxAppCompatActivity rxAppCompatActivity){
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancelAble) {
        this.cancel = cancelAble;
    }

    public HttpOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpOnNextListener listener) {
        this.listener = listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    @Override
    public T call(BaseResultEntity<T> httpResult) {
        // Logging sits in its own try, so a failing toString on the reply cannot stop the
        // unwrapping below.
        try {
            Log.i("httpManager", httpResult.toString());
        } catch (Exception e) {
        }

        //登录失效：跳转到登录页面
        if(httpResult.getCode() ==2 ||(httpResult.getCode() ==0 && httpResult.getMsg().equals("对不起，您没有登陆"))){
            // With no activity there is nothing to start the login screen from, so the code itself
            // is thrown; for example, code 2 gives HttpTimeException(2).
            if(rxAppCompatActivity ==null){
                throw new HttpTimeException(httpResult.getCode());
            }
            // Order matters here. Other activities are finished, loginError is stored as 1, and
            // LoginActivity is started for result with request code 2, all before the exception
            // ends this reply.
            WDApplication.finishAll();
            PreferenceUtil.saveIntValue(rxAppCompatActivity,"loginError", 1);//监测到重新登录，设为1
            Intent in = new Intent(rxAppCompatActivity, LoginActivity.class);
            rxAppCompatActivity.startActivityForResult(in, 2);
            throw  new HttpTimeException("对不起，您没有登录");
        }

        // A code 0 that reaches this point is an ordinary failure, and its message becomes the
        // exception text.
        if (httpResult.getCode() ==0) {//非成功情况
            throw  new HttpTimeException(httpResult.getMsg());
        }else if(httpResult.getCode() ==1){
            // When the reply carries a URL, it takes priority over data and is cast unchecked to
            // T. Otherwise data is returned, which may be null.
            if(httpResult.getUrl()!=null) {
                return (T) httpResult.getUrl();
            }
            return httpResult.getData();
        }else {//其他错误码
            throw  new HttpTimeException(httpResult.getCode());
        }
    }
}
