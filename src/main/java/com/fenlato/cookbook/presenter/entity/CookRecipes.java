/*
 * Adds getters and setters over the stored recipe fields inherited from data.model.CookRecipes.
 * The fields kept here (rank, materials, processes) are filled in by the screens, not stored. The
 * adapters read name, score, ingredient, cover and rank through this class.
 */
package com.fenlato.cookbook.presenter.entity;

import java.util.List;

/**
 * The recipe as the older screens use it: the same recipe as data.model.CookRecipes, with
 * accessors, plus what those screens work out for it (its rank, its materials and steps), which
 * is not stored.
 */
public class CookRecipes extends com.fenlato.cookbook.data.model.CookRecipes {
    /**
     * transient keeps these three fields out of Java serialization and out of Gson, which skips
     * transient fields by default.
     */
    private transient int paiMing;
    private transient List<CookRecipesDetailMaterial> materials;
    private transient List<CookRecipesDetailProcess> processes;

    /**
     * Accessors read and write the inherited fields directly. Boxed ids such as id and popMenuId
     * may be null.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Integer getPopMenuId() {
        return popMenuId;
    }

    public void setPopMenuId(Integer popMenuId) {
        this.popMenuId = popMenuId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverDetail() {
        return coverDetail;
    }

    public void setCoverDetail(String coverDetail) {
        this.coverDetail = coverDetail;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getIngredientDetail() {
        return ingredientDetail;
    }

    public void setIngredientDetail(String ingredientDetail) {
        this.ingredientDetail = ingredientDetail;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * 0 until setPaiMing is called; SearchRecipesAdapter shows that as "0" when ranks are on.
     */
    public int getPaiMing() {
        return paiMing;
    }

    public void setPaiMing(int paiMing) {
        this.paiMing = paiMing;
    }

    /**
     * null until setMaterials is called; nothing here creates an empty list.
     */
    public List<CookRecipesDetailMaterial> getMaterials() {
        return materials;
    }

    public void setMaterials(List<CookRecipesDetailMaterial> materials) {
        this.materials = materials;
    }

    /**
     * null until setProcesses is called, like materials.
     */
    public List<CookRecipesDetailProcess> getProcesses() {
        return processes;
    }

    public void setProcesses(List<CookRecipesDetailProcess> processes) {
        this.processes = processes;
    }
}
