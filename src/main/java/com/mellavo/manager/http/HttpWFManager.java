package com.mellavo.manager.http;

import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.http.entry.BaseEntity;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Same as HttpManager, for the account/open-pay (WF) service: its own base address, the
 * HttpService paths it serves (api/Shoper_applyOpenPay, api/Shoper_applyOpenPayInfo) and the
 * HttpWFService paths (SMS codes, register, reset password). Its open-pay requests name no shop,
 * so every request carries the logged-in session (sessionId, shopId) in its query string.
 */
public class HttpWFManager {

    /**
     * WF 服务地址. GlobalConfig.serverUrl replaces the host with the system property
     * mellavo.server when that is set.
     */
    public static final String BASE_URL = "https://shop-api.example/";

    private volatile static HttpWFManager INSTANCE;

    private String baseUrl;
    private HttpService httpService;
    private HttpWFService wfService;

    private HttpWFManager() {
    }

    public static HttpWFManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpWFManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpWFManager();
                }
            }
        }
        return INSTANCE;
    }

    private synchronized void build() {
        String url = GlobalConfig.serverUrl(BASE_URL);
        if (httpService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            Retrofit retrofit = HttpManager.buildRetrofit(url);
            OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl withSession = request.url().newBuilder().addQueryParameter("sessionId", BaseActivity.sessionId)
                        .addQueryParameter("shopId", String.valueOf(BaseActivity.shopId)).build();
                return chain.proceed(request.newBuilder().url(withSession).build());
            }).build();
            retrofit = retrofit.newBuilder().client(client).build();
            httpService = retrofit.create(HttpService.class);
            wfService = retrofit.create(HttpWFService.class);
        }
    }

    /**
     * The WF-only paths; the WF Api classes take their Observable from here.
     */
    public HttpWFService getWFService() {
        build();
        return wfService;
    }

    /**
     * 处理http请求
     *
     * @param basePar 封装的请求数据
     */
    public void doHttpDeal(BaseEntity basePar) {
        build();
        HttpManager.deal(basePar, httpService);
    }
}
