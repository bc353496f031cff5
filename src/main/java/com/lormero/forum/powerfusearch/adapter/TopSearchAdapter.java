/*
 * Shows top searches as numbered rows, each with a rank and the item's title. setList replaces the
 * whole content and redraws it. A tap passes the row's current adapter position and its item to
 * the listener, if one is set.
 */
package com.lormero.forum.powerfusearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.R;
import com.lormero.forum.myinterface.ClickListener;
import com.lormero.forum.powerfusearch.entity.TopSearchItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The top searches, each with its rank; a tap reaches the click listener.
 */
public class TopSearchAdapter extends RecyclerView.Adapter<TopSearchAdapter.ViewHolder> {

    private final Context context;
    /**
     * setList copies the items into this list, so later changes to the caller's list do not show
     * until setList runs again.
     */
    private final List<TopSearchItemEntity> list = new ArrayList<>();
    private ClickListener<TopSearchItemEntity> listener;

    public TopSearchAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickLisener(ClickListener<TopSearchItemEntity> listener) {
        this.listener = listener;
    }

    public void setList(List<TopSearchItemEntity> data) {
        list.clear();
        // A null argument clears the list and leaves zero rows.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopSearchItemEntity item = list.get(position);
        // The rank counts from 1: position 0 shows "1".
        holder.rank.setText(String.valueOf(position + 1));
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The listener is checked when the row is tapped, so one set after binding still gets
            // taps.
            if (listener != null) {
                // getAdapterPosition is read when the row is tapped, and it can be NO_POSITION
                // (-1) while a layout is pending.
                listener.onClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tv_rank);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
