/*
 * Stand-in for XUtil (com.xuexiang.xutil), which is not served here: only the members this app
 * calls.
 */
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
