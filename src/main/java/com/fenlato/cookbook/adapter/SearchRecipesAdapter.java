/*
 * Binds recipe rows with name, ingredient, score and cover. The showRank flag, fixed at
 * construction, decides whether each row's rank view is shown. Covers load through Glide with the
 * stored context.
 */
package com.fenlato.cookbook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * Recipe rows of the older lists. With showRank each row also shows its rank (paiMing).
 */
public class SearchRecipesAdapter extends BaseRecyclerAdapter<CookRecipes> {
    private final Context context;
    /**
     * Set once per adapter, so one list either shows ranks on every row or on none.
     */
    private final boolean showRank;
    private int page = 1;

    public SearchRecipesAdapter(Context context) {
        // Delegates with showRank false, so these rows never show a rank.
        this(context, false);
    }

    public SearchRecipesAdapter(Context context, boolean showRank) {
        this.context = context;
        this.showRank = showRank;
    }

    /**
     * The page the rows being added belong to.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_search_recipes;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, CookRecipes item) {
        // A null ingredient shows as an empty string. Score is passed through unchanged.
        holder.text(R.id.name, item.getName())
                .text(R.id.ingredient, item.getIngredient() != null ? item.getIngredient() : "")
                .text(R.id.score, item.getScore());
        TextView rank = holder.findViewById(R.id.rank);
        // GONE rather than INVISIBLE, so unranked rows take no space for the rank.
        rank.setVisibility(showRank ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden. For example, paiMing 3 shows "3", and a
        // recipe whose rank was never set shows "0".
        rank.setText(String.valueOf(item.getPaiMing()));
        Glide.with(context).load(item.getCover()).placeholder(R.color.white).into((ImageView) holder.findViewById(R.id.cover));
    }
}
