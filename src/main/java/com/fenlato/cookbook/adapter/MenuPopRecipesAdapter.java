/*
 * Binds popular-menu rows from CookPopMenu getters and loads each cover with Glide into
 * R.id.cover. The context given at construction is the one Glide loads with.
 */
package com.fenlato.cookbook.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.presenter.entity.CookPopMenu;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * Rows of the popular menus: picture, name and description.
 */
public class MenuPopRecipesAdapter extends BaseRecyclerAdapter<CookPopMenu> {
    private final Context context;

    public MenuPopRecipesAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_menu_pop;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, CookPopMenu item) {
        holder.text(R.id.name, item.getName()).text(R.id.desc, item.getDesc());
        // The cover view shows plain white until the image arrives, which also covers a recycled
        // row's old picture.
        Glide.with(context).load(item.getCover()).placeholder(R.color.white).into((ImageView) holder.findViewById(R.id.cover));
    }
}
