/*
 * RecyclerView adapter that shows each ContentStruct of the given list as a
 * common_list_item_content_news row. onCreateViewHolder inflates a ContentItemHolder, and
 * onBindViewHolder casts the struct to BaseBean for that holder's bind. When
 * ObjectUtils.isNotEmpty accepts the inherited listener, onBindViewHolder also attaches a
 * ContentClickListener that carries the row's position.
 */
package com.jalrirex.official.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentItemHolder;
import com.jalrirex.official.R;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 内容列表
 */
public class ContentAdapter extends ItemClickAdapter {

    private Context context;
    private List<ContentStruct> contents;

    public ContentAdapter(Context context, List<ContentStruct> contents) {
        this.context = context;
        // The list is held by reference, not copied, so changes to it appear once the adapter is
        // notified.
        this.contents = contents;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ContentStruct struct = contents.get(i);
        ContentItemHolder holder = (ContentItemHolder) viewHolder;
        holder.bind((BaseBean) struct);
        // The listener is checked at bind time, so a listener set later reaches only rows bound
        // after that; for example, a row bound at index 3 reports position 3.
        if(ObjectUtils.isNotEmpty(listener)) {
            holder.itemView.setOnClickListener(new ContentClickListener(this ,i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_list_item_content_news, viewGroup,false);
        return new ContentItemHolder(view);
    }
}
