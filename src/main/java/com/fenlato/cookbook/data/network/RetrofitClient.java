package com.fenlato.cookbook.data.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the recipe backend. Every request carries the signed headers
 * of AuthInterceptor, and callbacks arrive on the main thread.
 */
public class RetrofitClient {
    /**
     * Read when the client is first built, so a run that points the app at another server sets it
     * before the first request.
     */
    public static String BASE_URL = "https://www.cook-api.example/toolapi/";

    private static RetrofitClient instance;
    private final ApiService api;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
