package com.fenlato.cookbook.utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON POST requests of the older screens. Callbacks arrive on OkHttp's thread.
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnRequestCallBack {
        void onSuccess(String data);

        void onError(String data);
    }

    /**
     * Posts the JSON with the headers. A 2xx answer hands its body to onSuccess; any other answer
     * or a failed connection goes to onError.
     */
    public static void post(String url, Map<String, String> headers, String json, OnRequestCallBack callBack) {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    callBack.onError(response.code() + " " + body);
                }
            }
        });
    }
}
