package com.jalrirex.app.common.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * ViewHolder that inflates its own item layout, finds its views once (initView) and binds one
 * item at a time (bindData).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final Context context;

    public BaseViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        initView();
    }

    public Context getContext() {
        return context;
    }

    /** Finds the item's views. */
    public abstract void initView();

    /** Shows the item at this position. */
    public abstract void bindData(int position, T data);
}
