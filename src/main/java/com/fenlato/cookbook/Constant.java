/*
 * Holds ad placement identifier strings as public static fields that other code reads by name.
 */
package com.fenlato.cookbook;

public class Constant {
    public static String ad_kp="AD_SPLASH_ID";//开屏
    public static String ad_interaction="AD_INTERACTION_ID";//插屏
    public static String ad_native="AD_NATIVE_ID";
    public static String ad_native_list="AD_NATIVE_LIST_ID";
}
