// Stand-in for xUtils 2's HttpUtils: sends a form request for real through OkHttp 3 (on OkHttp's
// own background threads) and reports to the RequestCallBack on the Android main thread.
// A POST with only text fields goes as application/x-www-form-urlencoded (UTF-8), a POST with a
// file field as multipart/form-data; a GET puts the fields in the query string. The URL is used
// exactly as given. Text fields whose value is null are left out.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Only the timeouts and the reply charset can be set in this stub. xUtils 2's HttpUtils also has
 * settings such as configRequestRetryCount, which have no counterpart here.
 */
public class HttpUtils {

    private static final int DEFAULT_TIMEOUT_MS = 15000;

    private OkHttpClient client;
    private Charset responseCharset = Charset.forName("UTF-8");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
        this(DEFAULT_TIMEOUT_MS);
    }

    /** @param connTimeout connect timeout (and, until configSoTimeout, read/write timeout) in ms */
    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** Socket (read/write) timeout in ms. */
    public HttpUtils configSoTimeout(int timeout) {
        client = client.newBuilder()
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return this;
    }

    /** Charset used to turn the reply body into text. */
    public HttpUtils configResponseTextCharset(String charSet) {
        if (charSet != null && Charset.isSupported(charSet)) {
            responseCharset = Charset.forName(charSet);
        }
        return this;
    }

    /**
     * Unlike xUtils 2, where send returns an HttpHandler that can cancel the request, this send
     * returns nothing, so a request cannot be stopped once enqueued. The callback's onStart and
     * onLoading are never called here either, whereas xUtils 2 reports the start and progress of a
     * request through them.
     */
    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Request request;
        try {
            request = buildRequest(method, url, params);
        } catch (RuntimeException e) { // a malformed URL
            deliverFailure(callBack, new HttpException(e), String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, new HttpException(e), e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                    final String text = new String(bytes, responseCharset);
                    final int code = response.code();
                    if (response.isSuccessful()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess(new ResponseInfo<T>((T) text, code));
                                }
                            }
                        });
                    } else {
                        String msg = "HTTP " + code + " " + response.message();
                        deliverFailure(callBack, new HttpException(code, msg), msg);
                    }
                } catch (IOException e) {
                    deliverFailure(callBack, new HttpException(e), e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverFailure(final RequestCallBack<?> callBack, final HttpException error,
                                final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private static Request buildRequest(HttpRequest.HttpMethod method, String url,
                                        RequestParams params) {
        if (method == HttpRequest.HttpMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (RequestParams.Param p : params.getBodyParams()) {
                    if (p.file == null && p.value != null) {
                        urlBuilder.addQueryParameter(p.name, p.value);
                    }
                }
            }
            return new Request.Builder().url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (params != null && params.hasFile()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (RequestParams.Param p : params.getBodyParams()) {
                if (p.file != null) {
                    String type = URLConnection.guessContentTypeFromName(p.file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(p.name, p.file.getName(), RequestBody.create(mediaType, p.file));
                } else if (p.value != null) {
                    multipart.addFormDataPart(p.name, p.value);
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder(Charset.forName("UTF-8"));
            if (params != null) {
                for (RequestParams.Param p : params.getBodyParams()) {
                    if (p.value != null) {
                        form.add(p.name, p.value);
                    }
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
