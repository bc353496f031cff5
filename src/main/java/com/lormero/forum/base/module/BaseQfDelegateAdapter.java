/*
 * Holds a feed's entries in one list owned by the adapter and counts rows from that list.
 */
package com.lormero.forum.base.module;

import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed's adapter: the first page replaces its entries, each later page is appended.
 */
public abstract class BaseQfDelegateAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final List<T> mData = new ArrayList<>();

    /**
     * A null page adds nothing: on the first page it empties the feed, and on later pages it only
     * redraws.
     */
    public void setData(List<T> data, boolean firstPage) {
        if (firstPage) {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify to show.
     */
    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
