/*
 * RecyclerView adapter for a list of store entries. Every row uses one layout and is filled by
 * StoreViewHolder. Each bind attaches new click and long-click handlers that carry that row's
 * position, and taps and long presses go to the listener inherited from ItemClickAdapter.
 */
package com.jalrirex.graphic.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.GraphicVideoLiveStroeStruct;
import com.jalrirex.graphic.live.R;
import core.util.base.ObjectCheckUtils;

import java.util.List;

/**
 * 商品集适配器
 */
public class StoreListAdapter extends ItemClickAdapter {

    private Context context;
    private List<GraphicVideoLiveStroeStruct> structs;

    public StoreListAdapter(Context context, List<GraphicVideoLiveStroeStruct> structs) {
        this.context = context;
        this.structs = structs;
    }

    @Override
    public int getItemCount() {
        // When structs fails the isNotEmpty check, zero rows are reported.
        if (ObjectCheckUtils.isNotEmpty(structs)) {
            return structs.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GraphicVideoLiveStroeStruct struct = structs.get(position);

        StoreViewHolder storeHolder = (StoreViewHolder) holder;
        // The position is passed so the holder can show a 1-based serial number.
        storeHolder.bind(struct, position);
        holder.itemView.setOnClickListener(new StoreItemClickListener(this, position));
        // Both handlers are replaced on every bind, so a recycled row never reports the position
        // it had before.
        holder.itemView.setOnLongClickListener(new StoreItemLongClickListener(this, position));

        if (ObjectCheckUtils.isNotEmpty(structs)) {
            // Only the last row hides its divider: with 2 entries, position 0 shows it and
            // position 1 hides it.
            storeHolder.setDividerVisible(position != structs.size() - 1);
        } else {
            storeHolder.setDividerVisible(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_item_store_layout, parent, false);
        return new StoreViewHolder(contentView);
    }
}
