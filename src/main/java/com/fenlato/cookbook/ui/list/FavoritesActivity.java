package com.fenlato.cookbook.ui.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.local.RecipeDao;
import com.fenlato.cookbook.ui.search.SearchActivity;

import java.util.ArrayList;

/**
 * The stored favourites, in the DAO's order. The list follows the database, so unfavouriting a
 * card takes it off the list.
 */
public class FavoritesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_explore).setOnClickListener(v -> {
            startActivity(new Intent(this, SearchActivity.class));
            finish();
        });

        RecipeDao dao = AppDatabase.getDatabase(this).recipeDao();
        RecyclerView rv = findViewById(R.id.rv_favorites);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Unfavouriting keeps the row, so the recipe stays in history.
        FavoritesAdapter adapter = new FavoritesAdapter(new ArrayList<>(), (recipe, isFavorite) -> {
            if (isFavorite) {
                dao.insert(recipe);
            }
            dao.updateFavoriteStatus(recipe.id, isFavorite);
        });
        rv.setAdapter(adapter);

        dao.getFavorites().observe(this, adapter::updateData);
    }
}
