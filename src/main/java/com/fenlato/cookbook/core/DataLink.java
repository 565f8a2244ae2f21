/*
 * Static state that screens share to pass search parameters and cached recipe data to one another,
 * plus helpers around it. The setSearchClass overloads write the search fields and each overwrites
 * only part of them. initMaterialAndProcess turns a recipe's JSON-string fields into typed
 * ingredient and step lists on the same object. getClassDetail lazily parses class.json, the same
 * asset Constant parses into BaseCookClass, into its own separate cache. initUserID stores a
 * random UUID under "USERID" once.
 */
package com.fenlato.cookbook.core;

import com.google.gson.reflect.TypeToken;
import com.fenlato.cookbook.enums.ClassEnum;
import com.fenlato.cookbook.presenter.entity.ClassDetail;
import com.fenlato.cookbook.presenter.entity.CookPopMenu;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.fenlato.cookbook.presenter.entity.CookRecipesDetailMaterial;
import com.fenlato.cookbook.presenter.entity.CookRecipesDetailProcess;
import com.fenlato.cookbook.utils.MMKVUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

/**
 * 用于数据传递
 */
public class DataLink {

    /**
     * 存储用户ID
     */
    public static void initUserID(){
        // A stored id is never replaced, so the id stays stable across launches.
        if(StringUtils.isEmpty(MMKVUtils.getString("USERID",""))){
            UUID uuid = UUID.randomUUID();
            MMKVUtils.put("USERID",uuid.toString());
        }
    }

    /**
     * 搜索分类名称
     */
    public static String searchClassName = "";

    /**
     * 搜索Class数据
     */
    public static String searchClassid = "";

    /**
     * 分类层级
     */
    public static Integer classFloor = 0;

    /**
     * 是否为多类别查询
     */
    public static boolean classMultiple;


    public static void setSearchClass(ClassEnum e){
        searchClassid = String.valueOf(e.getClassid());
        searchClassName = e.getName();
        classMultiple = e.getMultiple();
        classFloor = e.getFloor();
    }


    /**
     * Leaves searchClassName as it was, so the name from an earlier call stays in place.
     */
    public static void setSearchClass(String classid,Integer floor,Boolean multiple){
        searchClassid = classid;
        classFloor = floor;
        classMultiple = multiple;
    }

    /**
     * Changes only the id; floor, multiple flag and name keep the values from the previous call.
     */
    public static void setSearchClass(String classid){
        searchClassid = classid;
    }


    /**
     * The recipe is filled in place and nothing is returned; callers read getMaterials and
     * getProcesses afterwards.
     */
    public static void initMaterialAndProcess(CookRecipes recipe){
        try{
            // An empty field skips its part and leaves any list already set on the recipe
            // untouched.
            if (!StringUtils.isEmpty(recipe.getIngredientDetail())) {
                // Each array element must be an object: [{"name":"egg","amount":"2"}] gives one
                // material named egg with amount 2, and keys that are absent leave that field
                // unset.
                JSONArray ingredientDetails = new JSONArray(recipe.getIngredientDetail());
                List<CookRecipesDetailMaterial> materials = new ArrayList<>();
                for (int i = 0; i < ingredientDetails.length(); i++) {
                    org.json.JSONObject material = ingredientDetails.getJSONObject(i);
                    CookRecipesDetailMaterial cookRecipesDetailMaterial = new CookRecipesDetailMaterial();
                    if (material.has("amount")) {
                        cookRecipesDetailMaterial.setAmount(material.getString("amount"));
                    }
                    if (material.has("name")) {
                        cookRecipesDetailMaterial.setName(material.getString("name"));
                    }
                    materials.add(cookRecipesDetailMaterial);
                }
                recipe.setMaterials(materials);
            }
            // If this part fails to parse, the materials set above remain while processes are not
            // updated.
            if (!StringUtils.isEmpty(recipe.getInstruction())) {
                JSONArray instructionJSONArray = new JSONArray(recipe.getInstruction());
                List<CookRecipesDetailProcess> processes = new ArrayList<>();
                for (int i = 0; i < instructionJSONArray.length(); i++) {
                    CookRecipesDetailProcess process = new CookRecipesDetailProcess();
                    org.json.JSONObject instruction = instructionJSONArray.getJSONObject(i);
                    if (instruction.has("url")) {
                        process.setUrl(instruction.getString("url"));
                    }
                    if (instruction.has("text")) {
                        process.setText(instruction.getString("text"));
                    }
                    if (instruction.has("step")) {
                        process.setStep(instruction.getString("step"));
                    }
                    processes.add(process);
                }
                recipe.setProcesses(processes);
            }
        }catch (Exception e){

        }
    }

    public static List<ClassDetail> classDetails = null;
    /**
     * A linear search returns the first entry with the matching id, or null when there is none.
     */
    public static ClassDetail getClassDetail(int id){
        if(classDetails==null){
            classDetails = JsonUtil.fromJson(ResourceUtils.readStringFromAssert("class.json"),
                    new TypeToken<List<ClassDetail>>(){}.getType());
        }

        ClassDetail classDetail = null;
        for (ClassDetail it : classDetails) {
            if(id==it.getId()){
                classDetail = it;
                break;
            }
        }
        return classDetail;
    }

    /**
     * 每日推荐里面的数据
     */
    public static List<CookRecipes> recommendRecipesList;

    /**
     * 存放缓存的热门菜谱数据
     */
    public static CookPopMenu checkCookPopMenu;

    /**
     * 存放缓存的菜谱数据
     */
    public static CookRecipes checkCookRecipes;

    /**
     * 每日必吃图片
     */
    public static int haveMealsImg;

}
