package com.lanretia.kmdshopping.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A Retrofit for the calls that need the logged-in user: every request carries the given
 * Authorization header.
 */
public class RetrofitClien2 {

    public static Retrofit getInstance2(String baseUrl, String authorization) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", authorization).build()))
                .build();
        return RetrofitClient.builder(baseUrl).client(client).build();
    }
}
