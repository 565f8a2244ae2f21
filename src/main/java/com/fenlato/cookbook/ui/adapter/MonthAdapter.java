/*
 * Keeps the index of the selected chip in one field and redraws every chip when that index
 * changes. Binding compares each position with the index to set the selected state, background and
 * text colour. A tap stores the holder's current position, rebinds all chips and then reports the
 * month text. Selection lives only in this adapter instance, so a new adapter starts again at
 * index 0.
 */
package com.fenlato.cookbook.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;

import java.util.List;

/**
 * The row of month chips on the monthly-best screen. The first month starts selected; tapping
 * another selects it and reports it.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {

    public interface OnMonthClickListener {
        void onMonthClick(String month);
    }

    private final List<String> months;
    private final OnMonthClickListener listener;
    /**
     * Index into months. It starts at 0, the first chip; with an empty list nothing is drawn, so
     * nothing shows selected.
     */
    private int selected = 0;

    public MonthAdapter(List<String> months, OnMonthClickListener listener) {
        this.months = months;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String month = months.get(position);
        holder.tvMonth.setText(month);
        boolean isSelected = position == selected;
        holder.tvMonth.setSelected(isSelected);
        // The selected chip has a primary background with white text; every other chip has a white
        // background with dark text.
        holder.tvMonth.setBackgroundColor(ContextCompat.getColor(holder.tvMonth.getContext(), isSelected ? R.color.primary : R.color.white));
        holder.tvMonth.setTextColor(ContextCompat.getColor(holder.tvMonth.getContext(), isSelected ? R.color.white : R.color.text_dark));
        holder.tvMonth.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the chip was bound. It is
            // NO_POSITION (-1) while an adapter change is still pending.
            selected = holder.getAdapterPosition();
            // A full refresh recolours both the old and the new selected chip, so the old index
            // does not need to be tracked.
            notifyDataSetChanged();
            // Called after the selection changes, and also when the chip that is already selected
            // is tapped again.
            listener.onMonthClick(month);
        });
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMonth;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tvMonth = itemView;
        }
    }
}
