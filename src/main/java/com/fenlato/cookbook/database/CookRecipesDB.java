/*
 * Opens the local SQLite database that holds saved recipes. When the database is first created at
 * schema version 1, it builds a single cook_recipes table whose columns match the ones
 * CookRecipesDao reads and writes by name.
 */
package com.fenlato.cookbook.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CookRecipesDB extends SQLiteOpenHelper {
    public CookRecipesDB(Context context) {
        super(context, "cookbook.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column list must stay in step with the columns array in CookRecipesDao, which looks
        // each column up by name. No primary key or unique constraint is declared, so the table
        // itself accepts duplicate ids.
        StringBuilder sb = new StringBuilder();
        sb.append("create table cook_recipes (");
        sb.append("id integer, ");
        sb.append("class_id varchar(256), ");
        sb.append(" pop_menu_id integer, ");
        sb.append(" name varchar(256), ");
        sb.append("ingredient_detail text, ");
        sb.append("instruction text, ");
        sb.append("tip text, ");
        sb.append("score varchar(256), ");
        sb.append("cover varchar(256), ");
        sb.append("cover_detail varchar(256), ");
        sb.append("ingredient varchar(256))");

        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
