package com.fenlato.cookbook.utils;

import com.tencent.mmkv.MMKV;

/**
 * Stored settings, kept in MMKV's default store.
 */
public class MMKVUtils {

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    /**
     * Stores a String or a Boolean under the key.
     */
    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            MMKV.defaultMMKV().encode(key, (Boolean) value);
        } else {
            MMKV.defaultMMKV().encode(key, String.valueOf(value));
        }
    }
}
