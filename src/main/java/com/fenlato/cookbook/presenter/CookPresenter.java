/*
 * Fetches recipe data for a view: each query method builds a JSON body, POSTs it with the headers
 * from Constant.getHeader(), and decodes the reply in a callback. Replies are read as an envelope
 * with an int "code", a "msg" and a "data" field; a non-zero code sends "msg" to view.failed,
 * while code 0 decodes "data" with Gson and hands it to view.success with an int tag. The tag is 2
 * for recommendations and 1 for every other query, so the view must tell those results apart by
 * the payload's type. Network errors and parse exceptions both end in failed with the same fixed
 * message. No state is kept between calls apart from the view.
 */
package com.fenlato.cookbook.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.presenter.entity.CookHaveMeals;
import com.fenlato.cookbook.presenter.entity.CookPopMenu;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.fenlato.cookbook.presenter.view.ICookView;
import com.fenlato.cookbook.utils.HttpUtil;
import com.fenlato.cookbook.utils.MMKVUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CookPresenter {

    /**
     * Receives every outcome. Callbacks call it with no null check, so it must be non-null by the
     * time a reply arrives.
     */
    private ICookView view;

    public CookPresenter(ICookView view) {
        this.view = view;
    }

    public void info() {
        Map<String, String> map = Constant.getHeader();
        HttpUtil.post("", map, "", new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });
    }

    /**
     * Searches recipes; classId is an optional filter, while page and keywords are always sent.
     */
    public void queryCookRecipes(int page, String classId,String keywords){
        Map<String, String> map = Constant.getHeader();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // An empty classId leaves the key out of the body altogether, instead of sending an empty
        // value.
        if (!StringUtils.isEmpty(classId)){
            params.put("classId", classId);
        }
        // Unlike classId, keywords goes into the map even when it is empty or null.
        params.put("keywords", keywords);

        HttpUtil.post(Constant.cookQuery_url, map, JsonUtil.toJson(params), new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                // Example: {"code":0,"data":[…]} reaches the else branch, while
                // {"code":5,"msg":"x"} calls failed("x"); the "data" field is only read when code
                // is 0.
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code != 0){
                        view.failed(object.getString("msg"));
                    }else{
                        JSONArray dataArr = object.getJSONArray("data");
                        // The anonymous TypeToken subclass keeps the List<CookRecipes> element
                        // type that erasure would otherwise drop, so Gson builds CookRecipes
                        // objects and not generic maps.
                        List<CookRecipes> list = new Gson().fromJson(dataArr.toString(), new TypeToken<List<CookRecipes>>(){}.getType());
                        view.success(1,list);
                    }
                } catch (Exception e) {
                    view.failed("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });
    }

    /**
     * Sends an empty body, so the only request inputs are the shared headers and the URL.
     */
    public void queryRecommend() {
        Map<String, String> map = Constant.getHeader();
        HttpUtil.post(Constant.recommendQuery_url, map, "", new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code != 0){
                        view.failed(object.getString("msg"));
                    }else{
                        JSONArray dataArr = object.getJSONArray("data");
                        List<CookRecipes> list = new Gson().fromJson(dataArr.toString(), new TypeToken<List<CookRecipes>>(){}.getType());
                        // Tag 2 is the only non-1 tag in this presenter, which lets the view route
                        // recommendation lists separately from the other recipe lists.
                        view.success(2,list);
                    }
                } catch (Exception e) {
                    view.failed("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });
    }


    /**
     * Pages through the ranked recipe list, with the page number as the only parameter.
     */
    public void queryCookTop(int page){
        Map<String, String> map = Constant.getHeader();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpUtil.post(Constant.cookTop_url, map, JsonUtil.toJson(params), new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code != 0){
                        view.failed(object.getString("msg"));
                    }else{
                        JSONArray dataArr = object.getJSONArray("data");
                        List<CookRecipes> list = new Gson().fromJson(dataArr.toString(), new TypeToken<List<CookRecipes>>(){}.getType());
                        view.success(1,list);
                    }
                } catch (Exception e) {
                    view.failed("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });

    }

    /**
     * Unlike the other queries, the reply's "data" is a single object, decoded into CookHaveMeals.
     */
    public void queryHaveMealsRecom(String classId){
        Map<String, String> map = Constant.getHeader();
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        // Reads the stored user id; when none has been saved, the request carries an empty string
        // for userId.
        params.put("userId", MMKVUtils.getString("USERID",""));
        HttpUtil.post(Constant.haveMealsRecommendTop_url, map, JsonUtil.toJson(params), new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code != 0){
                        view.failed(object.getString("msg"));
                    }else{
                        // getJSONObject throws if "data" arrives as an array or is missing, and
                        // the catch below turns that into the generic failure.
                        JSONObject dataObj = object.getJSONObject("data");
                        CookHaveMeals cookHaveMeals = new Gson().fromJson(dataObj.toString(), CookHaveMeals.class);
                        view.success(1,cookHaveMeals);
                    }
                } catch (Exception e) {
                    view.failed("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });

    }

    /**
     * classId, classFloor and classMultiple are always placed in the body, even when null; only
     * keywords is conditional.
     */
    public void queryCookRecipesByClass(int page, String classId,Integer classFloor,Boolean classMultiple, String keywords) {
        Map<String, String> map = Constant.getHeader();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("classId", classId);
        params.put("classFloor", classFloor);
        params.put("classMultiple", classMultiple);
        if (!StringUtils.isEmpty(keywords)){
            params.put("keywords", keywords);
        }

        HttpUtil.post(Constant.cookQueryByMultipleClass_url, map, JsonUtil.toJson(params), new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code != 0){
                        view.failed(object.getString("msg"));
                    }else{
                        JSONArray dataArr = object.getJSONArray("data");
                        List<CookRecipes> list = new Gson().fromJson(dataArr.toString(), new TypeToken<List<CookRecipes>>(){}.getType());
                        view.success(1,list);
                    }
                } catch (Exception e) {
                    view.failed("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });

    }

    /**
     * The search text goes under the key "keyword" (singular), and it is left out when empty.
     */
    public void queryCookPopMenu(int page, String keyword) {
        Map<String, String> map = Constant.getHeader();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (!StringUtils.isEmpty(keyword)){
            params.put("keyword", keyword);
        }
        HttpUtil.post(Constant.cookPopMenu_url, map, JsonUtil.toJson(params), new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code != 0){
                        view.failed(object.getString("msg"));
                    }else{
                        JSONArray dataArr = object.getJSONArray("data");
                        // Elements decode as CookPopMenu, yet the tag is still 1, the same tag
                        // used for CookRecipes lists, so the view has to check the element type.
                        List<CookPopMenu> list = new Gson().fromJson(dataArr.toString(), new TypeToken<List<CookPopMenu>>(){}.getType());
                        view.success(1,list);
                    }
                } catch (Exception e) {
                    view.failed("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });

    }

    /**
     * Pages through recipes for the given id; both values are always sent.
     */
    public void queryCookPopMenuRecipes(int page, String id) {
        Map<String, String> map = Constant.getHeader();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("id", id);
        HttpUtil.post(Constant.cookPopMenuRecipes_url, map, JsonUtil.toJson(params), new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code != 0){
                        view.failed(object.getString("msg"));
                    }else{
                        JSONArray dataArr = object.getJSONArray("data");
                        List<CookRecipes> list = new Gson().fromJson(dataArr.toString(), new TypeToken<List<CookRecipes>>(){}.getType());
                        view.success(1,list);
                    }
                } catch (Exception e) {
                    view.failed("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                view.failed("加载失败");
            }
        });
    }
}
