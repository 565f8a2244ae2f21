/*
 * Binds recipe cards with a name, a score and a cover picture loaded through Glide. The context
 * given at construction is the one Glide loads with.
 */
package com.fenlato.cookbook.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * One column of the older home's recommend list: picture, name and score cards.
 */
public class CookRecipesReAdapter extends BaseRecyclerAdapter<CookRecipes> {
    private final Context context;

    public CookRecipesReAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_cook_recipes;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, CookRecipes item) {
        // The score is shown as the String it is stored as, with no formatting.
        holder.text(R.id.name, item.getName()).text(R.id.score, item.getScore());
        // The white placeholder fills the cover until Glide's load finishes, so a recycled card
        // never briefly shows the previous recipe's picture.
        Glide.with(context).load(item.getCover()).placeholder(R.color.white).into((ImageView) holder.findViewById(R.id.cover));
    }
}
