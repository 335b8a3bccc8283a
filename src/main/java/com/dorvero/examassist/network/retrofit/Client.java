/*
 * Builds the Retrofit Api for the main backend and keeps login state in the "EXAMASSIST"
 * SharedPreferences file. getApi lazily creates the singleton. setToken stores and saves the
 * token, then drops the instance so the next getApi builds a client whose interceptor sends it.
 * getToken reloads mToken from storage without dropping the instance, so it must run before the
 * first getApi for the header to be attached. Test end time and user type are stored alongside as
 * plain values.
 */
package com.dorvero.examassist.network.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class Client {

    //域名地址
    public static final String BASE_URL = System.getProperty("examassist.api", "https://203.0.113.10/prod-api/");
    public static final String IMAGE_URL = System.getProperty("examassist.image", "https://203.0.113.10");
    //logo下载地址
    public static final String LOGO_URL = System.getProperty("examassist.logo", "http://203.0.113.10:1117/yxlogo/");
    /**
     * Static so the constructor and interceptor see the value set by setToken or getToken; null
     * means requests go out with no token header.
     */
    private static String mToken;//请求接口前缀token，请求传递
    private Api api;


    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built Client.
     */
    private static volatile Client instance = null ;

    private Client() {
        //初始化okhttp
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS);
        //请求前缀token，请求传递
        if(mToken != null){
            // Added only when a token exists at construction time; the interceptor reads mToken on
            // every request rather than keeping a copy.
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    builder.addHeader("Content-Type", "application/json");
                    builder.addHeader("token", mToken);
                    return chain.proceed(builder.build());
                }
            });
        }

        //初始化retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ClientGsonConverterFactory.create()) //自定义返回值采用gson进行解析
                .baseUrl(BASE_URL)
                .client(clientBuilder.build())
                .build();

        //初始化ApiService
        api = retrofit.create(Api.class);

    }

    public static Client getInstance() {
        if (instance == null) {
            synchronized (Client.class){
                if (instance == null) {
                    instance = new Client() ;
                }
            }
        }
        return instance ;
    }
    public static Api getApi() {
        return getInstance().api;
    }

    public static void setToken(Context context, String token) {
        mToken = token;
        // Dropping the instance makes the next getApi rebuild OkHttp, so a client built while the
        // token was null gains the header interceptor.
        instance = null;
        SharedPreferences sp =  context.getSharedPreferences("EXAMASSIST",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TOKEN",token);
        // commit writes synchronously, so a getToken call right after sees the new value.
        editor.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences sp =  context.getSharedPreferences("EXAMASSIST",Context.MODE_PRIVATE);
        String token = sp.getString("TOKEN",null);
        mToken = token;
        return token;
    }

    public static void setTestEndTime(Context context, String time) {
        SharedPreferences sp =  context.getSharedPreferences("EXAMASSIST",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TESTENDTIME",time);
        editor.commit();
    }

    public static String getTestEndTime(Context context) {
        SharedPreferences sp =  context.getSharedPreferences("EXAMASSIST",Context.MODE_PRIVATE);
        return sp.getString("TESTENDTIME",null);
    }
    //用户类型
    public static void setUserType(Context context, int userType) {
        SharedPreferences sp =  context.getSharedPreferences("EXAMASSIST",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("USERTYPE",userType);
        editor.commit();
    }

    public static int getUserType(Context context) {
        SharedPreferences sp =  context.getSharedPreferences("EXAMASSIST",Context.MODE_PRIVATE);
        // Returns -1 when no user type has been saved.
        return sp.getInt("USERTYPE",-1);
    }
}
