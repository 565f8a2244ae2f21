/*
 * Holds app-wide static configuration (the app credentials, service endpoint URLs and ad slot ids)
 * together with small shared helpers. The category lists are parsed from JSON assets into static
 * fields on first access and are then reused. getHeader builds the request headers and signs them
 * with an MD5 of appId, appSecret and a second-level timestamp from getSecondTimestamp. Other
 * helpers check whether a URL answers, decide from stored MMKV values whether ads may show, and
 * convert between integer sets and comma-separated strings.
 */
package com.fenlato.cookbook.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.reflect.TypeToken;
import com.fenlato.cookbook.presenter.entity.BaseCookClass;
import com.fenlato.cookbook.presenter.entity.RecipeClass;
import com.fenlato.cookbook.util.Md5Util;
import com.fenlato.cookbook.utils.DateUtil;
import com.fenlato.cookbook.utils.EquipmentUtil;
import com.fenlato.cookbook.utils.MMKVUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Constant {

    /**
     * Sent as the appId header and, with appSecret, hashed into the sign header by getHeader.
     */
    public static String appId = "YOUR_APP_ID";

    public static String appSecret = "YOUR_APP_SECRET";

    /**
     * Endpoint and page addresses of the recipe service, kept as mutable static strings.
     */
    public static String cookQueryByMultipleClass_url = "https://www.cook-api.example/toolapi/api/cook/multipleClass";

    public static String cookQuery_url = "https://www.cook-api.example/toolapi/api/cook/query";

    public static String recommendQuery_url = "https://www.cook-api.example/toolapi/api/cook/recommend";

    public static String cookTop_url = "https://www.cook-api.example/toolapi/api/cook/top";

    public static String haveMealsRecommendTop_url = "https://www.cook-api.example/toolapi/api/cook/recommend/haveMeals";

    public static String version_link = "https://www.cook-api.example/toolapi/api/version/state";

    public static String cookPopMenu_url = "https://www.cook-api.example/toolapi/api/cook/menu/pop";

    public static String cookPopMenuRecipes_url = "https://www.cook-api.example/toolapi/api/cook/menu/pop/recipes";

    public static String privacy_policy_url = "https://www.cook-api.example/cook/privacy_agreement.html";

    public static String user_agreement_url = "https://www.cook-api.example/cook/user_agreement.html";

    //穿山甲ID
    public static String ad_kp = "YOUR_AD_SPLASH_ID";
    public static String ad_banner = "YOUR_AD_BANNER_ID";
    public static String ad_native = "YOUR_AD_NATIVE_ID";
    public static String ad_interaction = "YOUR_AD_INTERACTION_ID";

    public static String ad_native_list = "YOUR_AD_NATIVE_LIST_ID";

    //分类数据
    public static List<BaseCookClass> baseCookClassList;

    /**
     * Starts null and is filled from the recipe_class.json asset by getRecipeClassList on first
     * call.
     */
    public static List<RecipeClass> recipeClassList;//新分类

    public static List<RecipeClass> getRecipeClassList(){
        if(recipeClassList == null){
            // The parsed list is cached, so later edits to the asset are not seen until the
            // process restarts.
            recipeClassList = JsonUtil.fromJson(ResourceUtils.readStringFromAssert("recipe_class.json"),
                    new TypeToken<List<RecipeClass>>(){}.getType());
        }
        return recipeClassList;
    }



    /**
     * Parses class.json once; calling it again while the list is set does nothing.
     */
    public static void initBaseCookClass(){
        if(baseCookClassList==null){
            baseCookClassList = JsonUtil.fromJson(ResourceUtils.readStringFromAssert("class.json"),
                    new TypeToken<List<BaseCookClass>>(){}.getType());
        }
    }

    public static List<BaseCookClass> getBaseCookClassList(){
        if(baseCookClassList==null){
            initBaseCookClass();
        }
        return baseCookClassList;
    }

    /**
     * Reads baseCookClassList directly, so initBaseCookClass or getBaseCookClassList must have run
     * first; the first element with a matching id is returned, or null when none matches.
     */
    public static BaseCookClass getBaseCookClassById(int id){
        for (BaseCookClass baseCookClass : baseCookClassList) {
            if(id == baseCookClass.getId()){
                return baseCookClass;
            }
        }
        return null;
    }



    /**
     * 将时间转为秒级时间戳
     */
    public static int getSecondTimestamp(Date date){
        if (null == date) {
            return 0;
        }
        // Dropping the last three digits of the millisecond string is integer division by 1000:
        // 12345678 ms becomes "12345", which gives 12345.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        // A value of three digits or fewer is under one second and yields 0.
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0,length-3));
        } else {
            return 0;
        }
    }

    /**
     * 加载本地图片
     */
    public static  Bitmap getLocalBitmap(String path) {
        // A missing file gives null; otherwise the result is whatever decodeStream yields.
        try (FileInputStream fis = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取网站情况
     */
    public static Boolean checkUrl(String urlStr, int timeOut) {
        // timeOut is in milliseconds and applies to both connecting and reading, so the worst case
        // is about twice that value.
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setUseCaches(false);//是否使用缓存
            // Redirects are followed, so the status judged is the one from the final target.
            connection.setInstanceFollowRedirects(true); //跟随重定向
            connection.setConnectTimeout(timeOut); //连接超时
            connection.setReadTimeout(timeOut); //连接成功后读取数据的超时时间
            try {
                // A failure to connect (refused, timeout, unknown host) is reported as false
                // instead of being thrown.
                connection.connect(); //连接
            }catch (Exception e){
                return false;
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            // Informational, success and redirect codes (100 to 399) count as reachable; 4xx, 5xx
            // and anything else fall through to false.
            if (code >= 100 && code < 400) { //code四百开头的状态码属于用户请求错误，100-400之间用户请求是正常的
                return true;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static Map getHeader(){
        Map header = new HashMap();
        header.put("appId",appId);
        header.put("Content-type","application/json");
        int timestamp = getSecondTimestamp(new Date());
        // The server can recompute this from the timestamp header; for example appId "a", secret
        // "s" and timestamp 100 sign the string "as100".
        header.put("sign",Md5Util.md5(appId+appSecret+timestamp));
        header.put("timestamp", timestamp+"");
        header.put("manufacturer", EquipmentUtil.getDeviceBrand());
        header.put("registDevice",EquipmentUtil.getSystemModel());
        return header;
    }

    public static boolean checkAdState(){
        // A missing ad_state counts as "open", so ads are allowed by default.
        String adState = MMKVUtils.getString("ad_state","open");

        boolean adCanOpen = true;


        boolean adStateOpen = "open".equals(adState);

        String adSwitch = MMKVUtils.getString("ad_switch","");
        if(!StringUtils.isEmpty(adSwitch)){
            // When a switch time has been stored and getTwoSec between it and the current date
            // string is below 5*60 (300), ads stay off.
            if(DateUtil.getTwoSec(adSwitch,DateUtil.getStringDate())<5*60){
                adCanOpen = false;
            }
        }


        return adStateOpen && adCanOpen;
    }

    /**
     * 将set转为逗号分隔的字符串
     */
    public static String parseSetToStr(Set<Integer> set){
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        // The counter marks the last element so that no trailing comma is written: {1,2,3} gives
        // "1,2,3", and an empty set gives "". Element order follows the set's iteration order.
        for (Integer s : set) {
            if(i<set.size()-1){
                stringBuffer.append(s+",");
            }else{
                stringBuffer.append(s);
            }
            i++;
        }
        return stringBuffer.toString();
    }

    public static Set parseStrToSet(String str){

        if(!StringUtils.isEmpty(str)){
            // "3,1,3" gives {1,3}, since duplicates collapse; an empty piece such as the middle
            // one in "1,,2", or a non-numeric piece, makes Integer.valueOf throw
            // NumberFormatException.
            String[] strings = str.split(",");
            Set<Integer> ids = new HashSet<>();
            for (String it : strings) {
                ids.add(Integer.valueOf(it));
            }
            return ids;
        }else{
            // An empty input gives a new empty mutable set rather than a shared one.
            return new HashSet<>();
        }

    }
}
