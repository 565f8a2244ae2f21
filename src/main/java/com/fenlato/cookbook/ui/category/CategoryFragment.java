/*
 * Shows a two-pane category browser: a vertical list of primary categories and a two-column grid
 * of their child categories. Tapping a primary row replaces the grid data with that category's
 * children. Tapping a grid cell opens the recipe list for it. The grid adapter is built first,
 * because the primary adapter's callback writes into it.
 */
package com.fenlato.cookbook.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.CategoryRepository;
import com.fenlato.cookbook.data.model.CategoryNode;
import com.fenlato.cookbook.ui.adapter.CategoryGridAdapter;
import com.fenlato.cookbook.ui.adapter.PrimaryCategoryAdapter;
import com.fenlato.cookbook.ui.list.RecipeListActivity;
import com.fenlato.cookbook.ui.search.SearchActivity;

import java.util.List;

public class CategoryFragment extends Fragment {

    private PrimaryCategoryAdapter primaryAdapter;
    private CategoryGridAdapter secondaryAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup Header
        TextView tvHeaderTitle = view.findViewById(R.id.tv_header_title);
        // The header and search views are null-checked, so a layout without them still works. The
        // two RecyclerViews below have no such check and must exist.
        if (tvHeaderTitle != null) {
            tvHeaderTitle.setText("全部分类");
        }

        // Search Action
        View ivSearch = view.findViewById(R.id.iv_search);
        if (ivSearch != null) {
            ivSearch.setOnClickListener(v -> {
                startActivity(new Intent(getContext(), SearchActivity.class));
            });
        }

        // Secondary Categories Grid
        RecyclerView rvSecondary = view.findViewById(R.id.rv_secondary_category);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvSecondary.setLayoutManager(gridLayoutManager);
        secondaryAdapter = new CategoryGridAdapter(category -> {
            // Navigate to List
            Intent intent = new Intent(getContext(), RecipeListActivity.class);
            intent.putExtra("title", category.name);
            // The id is sent as a string, so the list screen has to read classId with
            // getStringExtra.
            intent.putExtra("classId", String.valueOf(category.id));
            startActivity(intent);
        });
        // 使用适配器提供的 SpanSizeLookup
        gridLayoutManager.setSpanSizeLookup(secondaryAdapter.getSpanSizeLookup());
        rvSecondary.setAdapter(secondaryAdapter);

        // Primary Categories List
        RecyclerView rvPrimary = view.findViewById(R.id.rv_primary_category);
        rvPrimary.setLayoutManager(new LinearLayoutManager(getContext()));
        // Categories come from the repository singleton. The list is read once here and is not
        // refreshed while the view lives.
        List<CategoryNode> primaryData = CategoryRepository.getInstance(getContext()).getCategories();
        primaryAdapter = new PrimaryCategoryAdapter(primaryData, (position, category) -> {
            // Update Grid Data
            secondaryAdapter.updateData(category.childCategory);
        });
        rvPrimary.setAdapter(primaryAdapter);

        // Initialize Grid with first category
        if (!primaryData.isEmpty()) {
            secondaryAdapter.updateData(primaryData.get(0).childCategory);
        }
    }
}
