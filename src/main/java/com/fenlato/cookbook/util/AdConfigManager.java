/*
 * Asks a remote service whether ads may be shown and passes the answer to a callback. The request
 * is sent asynchronously with fixed parameters. On a successful response with data, examineStatus
 * decides the flag, which is saved to SharedPreferences and to shouldShowAd before the callback
 * runs. On an HTTP error, an empty body, missing data or a network failure, the last saved flag is
 * used instead, or false if none was saved.
 */
package com.fenlato.cookbook.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenlato.cookbook.data.model.AdConfigResponse;
import com.fenlato.cookbook.data.network.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdConfigManager {
    private static final String TAG = "AdConfigManager";
    private static final String PREF_NAME = "AdConfigPrefs";
    private static final String KEY_SHOW_AD = "show_ad";

    public interface ConfigCallback {
        void onConfigFetched(boolean showAd);
    }

    /**
     * Holds the last flag from either path for the life of the process; this class writes it but
     * never reads it.
     */
    private static boolean shouldShowAd = false;

    public static void fetchAdConfig(Context context, ConfigCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", "huawei");
        params.put("channelId", 1);
        params.put("project", "cook");

        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread
        // by default.
        RetrofitClient.getInstance().getApi().getAdConfig(params).enqueue(new Callback<AdConfigResponse>() {
            @Override
            public void onResponse(Call<AdConfigResponse> call, Response<AdConfigResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    // For example, a status of 1 gives true, and 0, 2 or any other value gives
                    // false.
                    int status = response.body().data.examineStatus;
                    // Ads are shown only when examineStatus is 1
                    boolean show = (status == 1);
                    Log.d(TAG, "Ad Config Fetched: show=" + show);
                    
                    SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    // Saving the fresh value lets a later failed fetch fall back to it.
                    prefs.edit().putBoolean(KEY_SHOW_AD, show).apply();
                    shouldShowAd = show;

                    if (callback != null) {
                        callback.onConfigFetched(show);
                    }
                } else {
                    Log.e(TAG, "Ad Config Fetch Failed: Response Error");
                    useCachedConfig(context, callback);
                }
            }

            @Override
            public void onFailure(Call<AdConfigResponse> call, Throwable t) {
                Log.e(TAG, "Ad Config Fetch Failed: " + t.getMessage());
                useCachedConfig(context, callback);
            }
        });
    }

    /**
     * Used by both failure paths, so a non-null callback still gets an answer when the request
     * fails.
     */
    private static void useCachedConfig(Context context, ConfigCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Falls back to false when nothing is cached
        boolean show = prefs.getBoolean(KEY_SHOW_AD, false); 
        shouldShowAd = show;
        Log.d(TAG, "Using Cached Ad Config: show=" + show);
        if (callback != null) {
            callback.onConfigFetched(show);
        }
    }
}
