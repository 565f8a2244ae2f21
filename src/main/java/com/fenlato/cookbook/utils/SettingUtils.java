/*
 * Reads and writes the privacy-consent flag through MMKVUtils under one fixed key. The flag reads
 * false until something stores it.
 */
package com.fenlato.cookbook.utils;

/**
 * The user's stored choices.
 */
public class SettingUtils {
    private static final String IS_AGREE_PRIVACY_KEY = "is_agree_privacy_key";

    public static boolean isAgreePrivacy() {
        return MMKVUtils.getBoolean(IS_AGREE_PRIVACY_KEY, false);
    }

    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.put(IS_AGREE_PRIVACY_KEY, isAgreePrivacy);
    }
}
