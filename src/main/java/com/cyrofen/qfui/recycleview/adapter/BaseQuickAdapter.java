/*
 * Inflates the given row layout for each holder and passes each bound position's item to convert.
 * The list is used as given, so changes to it show only after the caller notifies the adapter.
 */
package com.cyrofen.qfui.recycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * One row layout bound by convert(); the holder is the subclass's VH, made through its (View)
 * constructor.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    protected abstract void convert(VH helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        // This works only when the concrete class extends BaseQuickAdapter directly with real type
        // arguments, e.g. class A extends BaseQuickAdapter<Item, MyHolder>. A raw subclass, or a
        // subclass of such a class, fails the cast; index 1 is the VH argument.
        Type type = getClass().getGenericSuperclass();
        try {
            Class<?> holder = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
            return (VH) holder.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A holder class without a public (View) constructor ends up here as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
