/*
 * Builds one Room database named cookbook_database for the CookRecipes entity and hands out its
 * RecipeDao, creating it lazily with double-checked locking.
 */
package com.fenlato.cookbook.data.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenlato.cookbook.data.model.CookRecipes;

@Database(entities = {CookRecipes.class}, version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract RecipeDao recipeDao();

    // volatile makes a thread that skips the lock see a fully built instance.
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // allowMainThreadQueries lets the DAO's blocking calls run on the UI thread.
                    // fallbackToDestructiveMigration drops and recreates the tables when the
                    // stored schema differs from version 4 and no migration exists, so saved rows
                    // are lost.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "cookbook_database")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()

                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
