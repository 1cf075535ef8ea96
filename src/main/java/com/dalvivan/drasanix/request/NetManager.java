/*
 * Builds one OkHttp client with 30-second connect, read and write timeouts and wraps it in a
 * Retrofit that turns beans into JSON with Gson and returns RxJava 2 observables. initSevice must
 * run before getRetrofit, which returns null until then. Calling initSevice again replaces the
 * Retrofit, and the base URL property is read only at that moment.
 */
package com.dalvivan.drasanix.request;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the app's server. The base URL is a setting: the system property
 * drasanix.baseUrl, else this machine's port 8080.
 */
public class NetManager {
    public static final String BASE_URL_PROPERTY = "drasanix.baseUrl";
    /**
     * A property value with a path must end in "/", or Retrofit's builder throws
     * IllegalArgumentException.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static final NetManager INSTANCE = new NetManager();

    private Retrofit retrofit;

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public void initSevice() {
        // A new client, with its own connection pool and dispatcher threads, is built on each call
        // to initSevice.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
