/*
 * RecyclerView adapter for a mixed list of BaseBean entries. Each entry's getItemLayoutType picks
 * the row type, onCreateViewHolder maps that type to a RelatedLiveViewHolder or a SlideViewHolder,
 * and onBindViewHolder dispatches by holder class. Each whole row is clickable and reports its
 * position through the listener inherited from ItemClickAdapter.
 */
package com.jalrirex.graphic.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.graphic.live.R;
import core.util.base.ObjectCheckUtils;

import java.util.List;

/**
 * 相关节目适配器
 */
public class RelatedListAdapter extends ItemClickAdapter {

    private Context context;
    private List<BaseBean> items;

    public RelatedListAdapter(Context context, List<BaseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (ObjectCheckUtils.isNotEmpty(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout type comes from the data itself; RecyclerView only asks for positions below
        // getItemCount, which is zero when items fails the check.
        if (ObjectCheckUtils.isNotEmpty(items)) {
            return items.get(position).getItemLayoutType();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseBean item = items.get(position);

        // Dispatch goes by holder class rather than view type; each holder's bind then ignores
        // items of the wrong model class.
        if(holder instanceof RelatedLiveViewHolder) {
            ((RelatedLiveViewHolder) holder).bind(item);
        } else if (holder instanceof SlideViewHolder) {
            ((SlideViewHolder) holder).bind(item);
        }
        // The position is fixed when the row is bound, so a row that moves without being rebound
        // reports its old position.
        holder.itemView.setOnClickListener(new RelatedItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 65281 and 65282 are matched as given; any other type, including 0, falls back to the
        // related-live layout and holder.
        if (65281 == viewType) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_item_relation_layout, parent, false);
            return new RelatedLiveViewHolder(contentView);
        } else if(65282 == viewType) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_item_slide_layout, parent, false);
            return new SlideViewHolder(contentView);
        }
        // 默认显示直播
        else {
            View contentView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_item_relation_layout, parent, false);
            return new RelatedLiveViewHolder(contentView);
        }
    }
}
