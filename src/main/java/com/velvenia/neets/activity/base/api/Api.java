/*
 * Builds and caches Retrofit services, one Api per HostType. Each Api holds two services that
 * share HttpRequest's OkHttp client, parse JSON with Gson and return RxJava observables. Callers
 * go through getInstance and then choose getServiceMain or getServiceMainNew, so repeat calls for
 * one type reuse the same objects.
 */
package com.velvenia.neets.activity.base.api;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance per host type. The main service is rooted at the type's host, the new one always at
 * NEW_SERVER_URL_BASE.
 */
public class Api {
    /**
     * A plain HashMap, read and written only inside the synchronized getInstance.
     */
    private static final Map<HostType, Api> sApis = new HashMap<>();
    private ApiService serviceMain;
    private ApiService serviceMainNew;

    private Api(HostType hostType) {
        // Retrofit needs a base URL that ends in '/', hence the appended slash.
        serviceMain = create(getHost(hostType) + "/");
        serviceMainNew = create(ResourceConstants.NEW_SERVER_URL_BASE + "/");
    }

    private static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .client(HttpRequest.getOkhttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static String getHost(HostType hostType) {
        // MAIN and any type not listed below use SERVER_URL_BASE; for NEWS, both services end up
        // on the same root.
        switch (hostType) {
            case COMMUNITY:
                return ResourceConstants.MC;
            case UC:
                return ResourceConstants.UC_HOST;
            case NEWS:
                return ResourceConstants.NEW_SERVER_URL_BASE;
            default:
                return ResourceConstants.SERVER_URL_BASE;
        }
    }

    public static synchronized Api getInstance(HostType hostType) {
        Api api = sApis.get(hostType);
        if (api == null) {
            api = new Api(hostType);
            sApis.put(hostType, api);
        }
        return api;
    }

    public ApiService getServiceMain() {
        return serviceMain;
    }

    public ApiService getServiceMainNew() {
        return serviceMainNew;
    }
}
