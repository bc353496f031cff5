/*
 * Keeps its own list of places, filled by addAllList and emptied by clearLocationData. At most one
 * row is checked, tracked by index in selected, with -1 meaning none. A tap stores the row's
 * current adapter position and redraws every row so the old check mark clears. It then reports
 * that index to the listener, if one is set.
 */
package com.lormero.forum.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.R;
import com.lormero.forum.entity.pai.PaiLocationPoiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The places near the map's centre; a tapped place is checked and handed to OnLocationClick.
 */
public class BaiduMapAdapter extends RecyclerView.Adapter<BaiduMapAdapter.ViewHolder> {

    public interface OnLocationClick {
        void OnClick(int position);
    }

    private final LayoutInflater inflater;
    private final List<PaiLocationPoiEntity.ResultEntity.PoisEntity> list = new ArrayList<>();
    private OnLocationClick onLocationClick;
    /**
     * An index into list, not a place. Only clearLocationData resets it, so a check survives
     * places being appended.
     */
    private int selected = -1;

    public BaiduMapAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addOnLocationClick(OnLocationClick onLocationClick) {
        this.onLocationClick = onLocationClick;
    }

    public void clearLocationData() {
        list.clear();
        selected = -1;
        notifyDataSetChanged();
    }

    public void addAllList(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> pois) {
        // Appends rather than replaces. Call clearLocationData first to show a fresh set.
        list.addAll(pois);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_map_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        holder.address.setText(list.get(position).getAddr());
        holder.selected.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the bound position can go stale after
            // changes. It can be NO_POSITION (-1) while a layout is pending; that clears the check
            // and reports -1.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (onLocationClick != null) {
                onLocationClick.OnClick(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A place row (item_map_poi), shared with MapSeachAdapter. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final ImageView selected;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            address = view.findViewById(R.id.tv_address);
            selected = view.findViewById(R.id.iv_selected);
        }
    }
}
