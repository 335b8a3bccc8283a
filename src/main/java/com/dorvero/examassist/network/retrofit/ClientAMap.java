/*
 * Lazily creates one Retrofit Api for the AMap REST base URL, which the examassist.amap system
 * property can override. It uses 50-second timeouts and the stock Gson converter, so responses are
 * not checked for a code field and no token header is sent.
 */
package com.dorvero.examassist.network.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientAMap {

    public static final String BASE_URL = System.getProperty("examassist.amap", "https://restapi.amap.com/v3/");
    private Api api;


    private static volatile ClientAMap instance = null ;

    private ClientAMap() {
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
     * Double-checked locking on the volatile instance builds the client at most once across
     * threads.
     */
    public static ClientAMap getInstance() {
        if (instance == null) {
            synchronized (ClientAMap.class){
                if (instance == null) {
                    instance = new ClientAMap() ;
                }
            }
        }
        return instance ;
    }
    public static Api getApi() {
        return getInstance().api;
    }
}
