/*
 * Reads and writes recipe rows in the cook_recipes table, mapping each column to a CookRecipes
 * field through the shared columns array. Each method asks the helper for a database and runs one
 * statement; every write method closes the database afterwards, and the read methods close their
 * cursor. save calls findById before insert, so a recipe whose id is already stored is not added a
 * second time. findAll returns rows with the highest id first.
 */
package com.fenlato.cookbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CookRecipesDao {
    private CookRecipesDB cookRecipesDB;
    private static final String TABLE_NAME = "cook_recipes";
    /**
     * insert, update and both read methods all use the position of each name in this array.
     * Reordering it therefore changes which field lands in which column, and it must match the
     * table that CookRecipesDB creates.
     */
    private String[] columns = {"id", "class_id", "pop_menu_id", "name", "ingredient_detail", "instruction", "tip","score","cover","cover_detail","ingredient"};

    public CookRecipesDao(Context context) {
        cookRecipesDB = new CookRecipesDB(context);
    }

    /**
     * Writes every field as a new row, nulls included. Nothing here checks for an existing id;
     * save is the path that does.
     */
    public void insert(CookRecipes ckr){
        SQLiteDatabase db = cookRecipesDB.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(columns[0], ckr.getId());
        values.put(columns[1], ckr.getClassId());
        values.put(columns[2], ckr.getPopMenuId());
        values.put(columns[3], ckr.getName());
        values.put(columns[4], ckr.getIngredientDetail());
        values.put(columns[5], ckr.getInstruction());
        values.put(columns[6], ckr.getTip());
        values.put(columns[7], ckr.getScore());
        values.put(columns[8], ckr.getCover());
        values.put(columns[9], ckr.getCoverDetail());
        values.put(columns[10], ckr.getIngredient());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Sets only the fields that carry a value: a null id or pop menu id, or a null or empty
     * string, leaves that column as it is. Rows are matched by id, and the count of changed rows
     * is returned. For example, a recipe holding only id 5 and name "Soup" writes id and name on
     * the rows whose id is 5.
     */
    public int update(CookRecipes ckr){
        SQLiteDatabase db = cookRecipesDB.getWritableDatabase();
        ContentValues values = new ContentValues();
        if(ckr.getId()!=null) {
            values.put(columns[0], ckr.getId());
        }
        if(!StringUtils.isEmpty(ckr.getClassId())){
            values.put(columns[1], ckr.getClassId());
        }
        if(ckr.getPopMenuId()!=null) {
            values.put(columns[2], ckr.getPopMenuId());
        }
        if(!StringUtils.isEmpty(ckr.getName())){
            values.put(columns[3], ckr.getName());
        }
        if(!StringUtils.isEmpty(ckr.getIngredientDetail())){
            values.put(columns[4], ckr.getIngredientDetail());
        }
        if(!StringUtils.isEmpty(ckr.getInstruction())){
            values.put(columns[5], ckr.getInstruction());
        }
        if(!StringUtils.isEmpty(ckr.getTip())){
            values.put(columns[6], ckr.getTip());
        }
        if(!StringUtils.isEmpty(ckr.getScore())){
            values.put(columns[7], ckr.getScore());
        }
        if(!StringUtils.isEmpty(ckr.getCover())){
            values.put(columns[8], ckr.getCover());
        }
        if(!StringUtils.isEmpty(ckr.getCoverDetail())){
            values.put(columns[9], ckr.getCoverDetail());
        }
        if(!StringUtils.isEmpty(ckr.getIngredient())){
            values.put(columns[10], ckr.getIngredient());
        }
        // SQLiteDatabase.update rejects an empty ContentValues, so when no field is set this
        // returns 0 without touching the table.
        if(values.size()==0){
            db.close();
            return 0;
        }
        // String.valueOf turns a null id into the text "null", which matches no row, so the result
        // is 0 in that case.
        int flag = db.update(TABLE_NAME,values, "id =?",
                new String[]{String.valueOf(ckr.getId())});
        db.close();
        return flag;
    }

    /**
     * Removes the rows with the given id and returns how many were removed, which is 0 when none
     * matched.
     */
    public int deleteById(Integer id){
        SQLiteDatabase db = cookRecipesDB.getWritableDatabase();
        int flag = db.delete(TABLE_NAME, "id = ?",
                new String[]{String.valueOf(id)});
        db.close();
        if (flag >= 0) {
            return flag;
        }
        return flag;
    }

    /**
     * Returns the recipe with the given id, or null when no row matches. If several rows share the
     * id, the last row read wins, because each pass of the loop replaces ckr.
     */
    public CookRecipes findById(Integer id){
        SQLiteDatabase db = cookRecipesDB.getReadableDatabase();
        // The id is placed straight into the SQL text, so a null id gives "id = null", which
        // matches nothing and leaves the result null.
        Cursor cursor = db.rawQuery("select * from cook_recipes where id = "+id, new String[]{});
        CookRecipes ckr=null;
        while (cursor.moveToNext()) {
            ckr = new CookRecipes();
            ckr.setId(cursor.getInt(cursor.getColumnIndex(columns[0])));
            ckr.setClassId(cursor.getString(cursor.getColumnIndex(columns[1])));
            ckr.setPopMenuId(cursor.getInt(cursor.getColumnIndex(columns[2])));
            ckr.setName(cursor.getString(cursor.getColumnIndex(columns[3])));
            ckr.setIngredientDetail(cursor.getString(cursor.getColumnIndex(columns[4])));
            ckr.setInstruction(cursor.getString(cursor.getColumnIndex(columns[5])));
            ckr.setTip(cursor.getString(cursor.getColumnIndex(columns[6])));
            ckr.setScore(cursor.getString(cursor.getColumnIndex(columns[7])));
            ckr.setCover(cursor.getString(cursor.getColumnIndex(columns[8])));
            ckr.setCoverDetail(cursor.getString(cursor.getColumnIndex(columns[9])));
            ckr.setIngredient(cursor.getString(cursor.getColumnIndex(columns[10])));
        }
        cursor.close();
        return ckr;
    }
    /**
     * Inserts only when no row with this id exists yet, so calling this twice with the same recipe
     * stores one row. A row that already exists is left as it is, not updated.
     */
    public void save(CookRecipes ckr){
        if(findById(ckr.getId())==null){
            insert(ckr);
        }
    }

    /**
     * Builds one CookRecipes per row, largest id first. An empty table gives an empty list, never
     * null.
     */
    public List<CookRecipes> findAll(){
        List<CookRecipes> cookRecipes = new ArrayList<>();
        SQLiteDatabase db = cookRecipesDB.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from cook_recipes order by id desc", new String[]{});
        CookRecipes ckr=null;
        while (cursor.moveToNext()) {
            ckr = new CookRecipes();
            ckr.setId(cursor.getInt(cursor.getColumnIndex(columns[0])));
            ckr.setClassId(cursor.getString(cursor.getColumnIndex(columns[1])));
            ckr.setPopMenuId(cursor.getInt(cursor.getColumnIndex(columns[2])));
            ckr.setName(cursor.getString(cursor.getColumnIndex(columns[3])));
            ckr.setIngredientDetail(cursor.getString(cursor.getColumnIndex(columns[4])));
            ckr.setInstruction(cursor.getString(cursor.getColumnIndex(columns[5])));
            ckr.setTip(cursor.getString(cursor.getColumnIndex(columns[6])));
            ckr.setScore(cursor.getString(cursor.getColumnIndex(columns[7])));
            ckr.setCover(cursor.getString(cursor.getColumnIndex(columns[8])));
            ckr.setCoverDetail(cursor.getString(cursor.getColumnIndex(columns[9])));
            ckr.setIngredient(cursor.getString(cursor.getColumnIndex(columns[10])));
            cookRecipes.add(ckr);
        }
        cursor.close();
        return cookRecipes;
    }

    /**
     * The empty where clause removes every row, while the table itself stays.
     */
    public void deleteAll(){
        SQLiteDatabase db = cookRecipesDB.getWritableDatabase();
        db.delete(TABLE_NAME, "", null);
        db.close();
    }

}
