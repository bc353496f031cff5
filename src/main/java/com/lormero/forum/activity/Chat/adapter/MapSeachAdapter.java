/*
 * Keeps its own list of found places and the keyword from the last addAllList. Every occurrence of
 * that keyword in a place's name is coloured with R.color.blue_53BCF5. It reuses BaiduMapAdapter's
 * row holder but hides the check mark, and a tap only reports the row's current adapter position.
 */
package com.lormero.forum.activity.Chat.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.R;
import com.lormero.forum.entity.pai.PaiLocationPoiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Places found by the place search, the searched keyword marked in their names.
 */
public class MapSeachAdapter extends RecyclerView.Adapter<BaiduMapAdapter.ViewHolder> {

    public interface OnLocationClick {
        void OnClick(int position);
    }

    private final Context context;
    private final List<PaiLocationPoiEntity.ResultEntity.PoisEntity> list = new ArrayList<>();
    private String keyWord;
    private OnLocationClick onLocationClick;

    public MapSeachAdapter(Context context) {
        this.context = context;
    }

    public void addOnLocationClick(OnLocationClick onLocationClick) {
        this.onLocationClick = onLocationClick;
    }

    /**
     * Returns the adapter's own list, so a caller can read the place at a reported position.
     */
    public List<PaiLocationPoiEntity.ResultEntity.PoisEntity> getList() {
        return list;
    }

    public void clearLocationData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAllList(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> pois, String keyWord) {
        // The new keyword applies to every row, earlier ones included, once the list is redrawn.
        this.keyWord = keyWord;
        list.addAll(pois);
        notifyDataSetChanged();
    }

    @Override
    public BaiduMapAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaiduMapAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_map_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(BaiduMapAdapter.ViewHolder holder, int position) {
        String name = list.get(position).getName();
        SpannableString marked = new SpannableString(name);
        // Restarts the search after each match, case-sensitively. E.g. name "abab ab" with keyword
        // "ab" marks 0–2, 2–4 and 5–7. A null or empty keyword starts at -1 and marks nothing;
        // otherwise indexOf("") would match at every index and never advance.
        for (int i = TextUtils.isEmpty(keyWord) ? -1 : name.indexOf(keyWord); i >= 0; i = name.indexOf(keyWord, i + keyWord.length())) {
            // A new span per match is needed, since setting the same span object again only moves
            // its one range.
            marked.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_53BCF5)), i, i + keyWord.length(), 0);
        }
        holder.name.setText(marked);
        holder.address.setText(list.get(position).getAddr());
        // GONE, not INVISIBLE, so the check view takes no space in these rows.
        holder.selected.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onLocationClick != null) {
                onLocationClick.OnClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
