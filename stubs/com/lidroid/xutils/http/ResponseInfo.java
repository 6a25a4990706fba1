// Stand-in for xUtils 2's ResponseInfo: what RequestCallBack.onSuccess receives; the public
// field result holds the reply body (the reply text, for RequestCallBack<String>).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The reply body. */
    public final T result;
    /** The HTTP status code of the reply. */
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
