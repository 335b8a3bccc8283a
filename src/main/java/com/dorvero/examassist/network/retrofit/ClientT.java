/*
 * Lazily creates a second Retrofit Api on the same examassist.api base URL as Client. It differs
 * in using 50-second timeouts, no token header and the stock Gson converter, so responses reach
 * callers without the code check or logout handling.
 */
package com.dorvero.examassist.network.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientT {

    public static final String BASE_URL = System.getProperty("examassist.api", "https://203.0.113.10/prod-api/");
    private Api api;


    private static volatile ClientT instance = null ;

    private ClientT() {
        //初始化okhttp
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS);

        //初始化retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create()) //返回值采用gson进行解析
                .baseUrl(BASE_URL)
                .client(clientBuilder.build())
                .build();

        //初始化ApiService
        api = retrofit.create(Api.class);

    }

    /**
     * Double-checked locking on the volatile instance builds it at most once; unlike Client,
     * nothing here ever resets it.
     */
    public static ClientT getInstance() {
        if (instance == null) {
            synchronized (ClientT.class){
                if (instance == null) {
                    instance = new ClientT() ;
                }
            }
        }
        return instance ;
    }
    public static Api getApi() {
        return getInstance().api;
    }
}
