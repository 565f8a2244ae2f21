/*
 * Lists browsing history in the favourites layout, with the title changed and the clear-history
 * button shown. Rows come from the recipeDao getHistory LiveData, observed for the activity's
 * lifetime. Every change, a clear included, therefore reaches the adapter through updateData.
 * Favourite toggles from the adapter are written straight to the database. Clearing history runs
 * on a background thread after a confirmation dialog.
 */
package com.fenlato.cookbook.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.ui.search.SearchActivity;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    private FavoritesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites); // 复用布局

        // 更新标题
        TextView tvTitle = findViewById(R.id.tv_title);
        // The title and clear button are looked up with null checks. iv_back, btn_explore and
        // rv_favorites are used directly, so the layout must provide them.
        if (tvTitle != null) {
            tvTitle.setText("历史浏览");
        }

        ImageView ivClearHistory = findViewById(R.id.iv_clear_history);
        if (ivClearHistory != null) {
            ivClearHistory.setVisibility(View.VISIBLE);
            ivClearHistory.setOnClickListener(v -> showClearHistoryDialog());
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Explore opens search and closes this screen, so going back from search skips history.
        findViewById(R.id.btn_explore).setOnClickListener(v -> {
            startActivity(new Intent(this, SearchActivity.class));
            finish();
        });

        RecyclerView rv = findViewById(R.id.rv_favorites);
        rv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FavoritesAdapter(new ArrayList<>(), (recipe, isFavorite) -> {
            // 收藏/取消收藏操作
            if (isFavorite) {
                // 加入收藏
                AppDatabase.getDatabase(HistoryActivity.this).recipeDao()
                        .insert(recipe);
            } else {
                // 取消收藏
                AppDatabase.getDatabase(HistoryActivity.this).recipeDao()
                        .delete(recipe);
                // Removing a favourite here both deletes the stored row and sets the favourite
                // status to false by id.
                AppDatabase.getDatabase(HistoryActivity.this).recipeDao()
                        .updateFavoriteStatus(recipe.id, false);
            }
        });
        rv.setAdapter(adapter);

        // 从本地数据库加载历史
        AppDatabase.getDatabase(this).recipeDao().getHistory().observe(this,
                recipes -> adapter.updateData(recipes));
    }

    private void showClearHistoryDialog() {
        new AlertDialog.Builder(this)
                .setTitle("清空历史")
                .setMessage("确定要清空所有浏览记录吗？")
                .setPositiveButton("清空", (dialog, which) -> {
                    // The clear runs off the main thread. The LiveData observer then redraws the
                    // list, and the toast is posted back to the UI thread.
                    new Thread(() -> {
                        AppDatabase.getDatabase(HistoryActivity.this).recipeDao()
                                .clearHistory();
                        runOnUiThread(
                                () -> Toast
                                        .makeText(HistoryActivity.this, "历史记录已清空", Toast.LENGTH_SHORT)
                                        .show());
                    }).start();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
