package com.mellavo.manager.http;

import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.progress.ProgressSubscriber;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the Retrofit requests described by the BaseEntity subclasses (http/entry/api).
 * doHttpDeal: request on an io thread, reply mapped by the entity on the main thread, result to
 * the entity's HttpOnNextListener, with the progress dialog the entity asks for.
 */
public class HttpManager {

    /**
     * 服务器地址. GlobalConfig.serverUrl replaces the host with the system property
     * mellavo.server when that is set.
     */
    public static final String BASE_URL = "https://shop-api.example/";

    private static final int DEFAULT_TIMEOUT = 15;

    private volatile static HttpManager INSTANCE;

    private String baseUrl;
    private HttpService httpService;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Built on first use, and built again only if the address (mellavo.server) has changed since.
     */
    synchronized HttpService getHttpService() {
        String url = GlobalConfig.serverUrl(BASE_URL);
        if (httpService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            httpService = buildRetrofit(url).create(HttpService.class);
        }
        return httpService;
    }

    /**
     * 处理http请求
     *
     * @param basePar 封装的请求数据
     */
    public void doHttpDeal(BaseEntity basePar) {
        deal(basePar, getHttpService());
    }

    /**
     * One OkHttp client + Retrofit with the Gson converter and the RxJava 1 call adapter.
     */
    static Retrofit buildRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Subscribes on io, observes on the main thread, is bound to the activity's lifecycle when
     * there is one, and lets the entity map the BaseResultEntity (so login redirects and toasts
     * happen on the main thread).
     */
    @SuppressWarnings("unchecked")
    static void deal(BaseEntity basePar, HttpService service) {
        ProgressSubscriber subscriber = new ProgressSubscriber(basePar);
        Observable observable = basePar.getObservable(service)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RxAppCompatActivity activity = basePar.getRxAppCompatActivity();
        if (activity != null) {
            observable = observable.compose(activity.bindToLifecycle());
        }
        observable.map(basePar).subscribe(subscriber);
    }
}
