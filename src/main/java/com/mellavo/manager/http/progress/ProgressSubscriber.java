/*
 * Subscribes to one request's Observable and ties a dialog and an error toast to its lifecycle.
 * onStart shows the dialog, onCompleted and onError close it, and onNext and onError forward to
 * the listener. Everything is copied from the entity once, in the constructor, so changes made to
 * the entity afterwards are not seen.
 */
package com.mellavo.manager.http.progress;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog；在Http请求结束时，关闭ProgressDialog。
 * 调用者自己对请求数据进行处理 (HttpOnNextListener)。
 * Whether the dialog shows, whether it can be cancelled and its text come from the entity
 * (isShowProgress, isCancel, getDialogTitle). Cancelling the dialog unsubscribes the request and
 * calls HttpOnNextListener.onCancel.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private static final String TAG = "httpManager";

    private final HttpOnNextListener mSubscriberOnNextListener;
    private final RxAppCompatActivity context;
    private final boolean showProgress;
    private final boolean cancel;
    private final String dialogTitle;
    /**
     * Null until the first show, then kept, so dismiss and any later show work on the same dialog.
     */
    private ProgressDialog pd;

    /**
     * A null listener is tolerated because each callback checks it; a null activity means no
     * dialog and no toast.
     */
    public ProgressSubscriber(BaseEntity api) {
        this.mSubscriberOnNextListener = api.getListener();
        this.context = api.getRxAppCompatActivity();
        this.showProgress = api.isShowProgress();
        this.cancel = api.isCancel();
        this.dialogTitle = api.getDialogTitle();
    }

    private void initProgressDialog() {
        // The dialog is built once per subscriber and only when there is an activity. The cancel
        // listener is attached only if cancelling is allowed, so a non-cancellable dialog never
        // reaches onCancelProgress.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setMessage(dialogTitle);
            pd.setCancelable(cancel);
            // A touch outside never cancels, so with cancel true only the back key does.
            pd.setCanceledOnTouchOutside(false);
            if (cancel) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onCancelProgress();
                    }
                });
            }
        }
    }

    private void showProgressDialog() {
        // Skips the dialog when the entity asked for none, when there is no activity, or when the
        // activity is already finishing.
        if (!showProgress || context == null || context.isFinishing()) return;
        try {
            initProgressDialog();
            // Keeps the reused dialog from being shown twice.
            if (!pd.isShowing()) {
                pd.show();
            }
        } catch (RuntimeException e) {
            // e.g. called off the main thread or with a window already gone: run without a dialog
            Log.w(TAG, "progress dialog not shown", e);
        }
    }

    private void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already closed, so a repeated call
        // has no further effect.
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (RuntimeException e) {
                Log.w(TAG, "progress dialog not dismissed", e);
            }
        }
    }

    /**
     * 订阅开始时调用，显示ProgressDialog
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * 对错误进行统一处理：隐藏ProgressDialog，提示错误 (code -1 "无数据" 不提示)，再交给监听器。
     */
    @Override
    public void onError(Throwable e) {
        // Order matters: close the dialog, log, show a toast only when there is a message and an
        // activity, then pass the same error on.
        dismissProgressDialog();
        Log.w(TAG, "request failed", e);
        String message = errorMessage(e);
        if (message != null && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(e);
        }
    }

    private static String errorMessage(Throwable e) {
        // An HttpTimeException with code NO_DATA gives null, so no toast; one with an empty
        // message also gives null, and otherwise its own message is used. A socket timeout gives
        // the timeout text, a connect or unknown-host error gives the network-down text, and
        // anything else, such as an IllegalStateException, gives the generic server text.
        if (e instanceof HttpTimeException) {
            if (((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                return null;
            }
            return TextUtils.isEmpty(e.getMessage()) ? null : e.getMessage();
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请检查您的网络状态";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络中断，请检查您的网络状态";
        }
        return "服务器错误";
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        // Results go to the listener without a type check; with no listener the value is dropped
        // and the dialog stays until onCompleted.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    @Override
    public void onCancelProgress() {
        // Unsubscribes only once, but the listener's onCancel runs on every call. After
        // unsubscribing, onCompleted and onError no longer arrive, so the listener's onCancel is
        // the only signal that the request ended.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onCancel();
        }
    }
}
