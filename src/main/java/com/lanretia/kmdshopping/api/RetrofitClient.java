package com.lanretia.kmdshopping.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit for the shop's API, with Gson bodies, Rx calls and callbacks on the main
 * thread.
 */
public class RetrofitClient {
    /**
     * When this system property is set, it replaces the base URL that the callers pass.
     */
    public static final String BASE_URL_PROPERTY = "kmdshopping.api.url";
    private static Retrofit instance;

    public static synchronized Retrofit getInstance(String baseUrl) {
        if (instance == null) {
            instance = builder(baseUrl).build();
        }
        return instance;
    }

    static Retrofit.Builder builder(String baseUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
