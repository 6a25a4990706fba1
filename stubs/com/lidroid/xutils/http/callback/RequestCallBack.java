// Stand-in for xUtils 2's RequestCallBack: the callback HttpUtils.send reports to, always on the
// Android main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    /** Called with the reply when the server answered with a 2xx status. */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** Called when the request could not be sent or the server answered with another status. */
    public abstract void onFailure(HttpException error, String msg);
}
