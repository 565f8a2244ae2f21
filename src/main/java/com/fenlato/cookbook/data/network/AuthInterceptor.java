/*
 * Signs every outgoing request by adding appId, sign and timestamp headers, where the sign is an
 * MD5 of the app id, the secret and the current time.
 */
package com.fenlato.cookbook.data.network;

import com.fenlato.cookbook.util.Md5Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The timestamp is in seconds, not milliseconds: 1234567 ms becomes 1234. The same value
        // goes into both the sign and the timestamp header, so the two always agree.
        long timestamp = System.currentTimeMillis() / 1000;
        
        // sign = MD5(appId + appSecret + timestamp)
        String signSource = APP_ID + APP_SECRET + timestamp;
        String sign = Md5Util.md5(signSource);

        Request originalRequest = chain.request();

        // header() replaces any header of the same name the request already had. Method and body
        // are carried over unchanged.
        Request newRequest = originalRequest.newBuilder()
                .header("appId", APP_ID)
                .header("sign", sign)
                .header("timestamp", String.valueOf(timestamp))
                .method(originalRequest.method(), originalRequest.body())
                .build();

        return chain.proceed(newRequest);
    }
}
