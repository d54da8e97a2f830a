/*
 * Base holder whose constructor inflates the layout against the parent without attaching it,
 * stores the context, and then calls initView so subclasses find their child views before any
 * bindData.
 */
package com.jalrirex.app.common.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 列表条目的基类：构造时按布局生成条目视图并调用 initView 查找子视图，bindData 绑定一条数据
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final Context context;

    public BaseViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        // initView runs before the subclass's field initializers, so any value it puts into a
        // field that has an initializer is overwritten afterwards.
        initView();
    }

    public Context getContext() {
        return context;
    }

    public abstract void initView();

    public abstract void bindData(int position, T bean);
}
