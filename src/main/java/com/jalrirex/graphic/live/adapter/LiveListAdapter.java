/*
 * RecyclerView adapter for the feed list. It inflates the same row layout for every position,
 * binds each MoreLiveListItem through LiveItemViewHolder, and routes row clicks to the adapter's
 * ItemActionListener through a new ItemListenerBridge on each bind. The list given to the
 * constructor is kept by reference, so the owner must notify the adapter after changing it.
 */
package com.jalrirex.graphic.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.MoreLiveListItem;
import com.jalrirex.graphic.live.R;
import core.util.base.ObjectCheckUtils;

import java.util.List;

/**
 * 互动列表适配器
 */
public class LiveListAdapter extends ItemClickAdapter {

    private Context context;
    private List<MoreLiveListItem> items;

    /**
     * Package-visible so ItemListenerBridge can read it on each click; it may stay null, in which
     * case clicks are dropped.
     */
    ItemActionListener itemListener;

    public LiveListAdapter(Context context, List<MoreLiveListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // When items fails the isNotEmpty check, zero rows are reported.
        if (ObjectCheckUtils.isNotEmpty(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoreLiveListItem item = items.get(position);
        LiveItemViewHolder itemViewHolder = (LiveItemViewHolder) holder;
        // bind runs before setListener; this order works because the click handlers read the
        // holder's listener only when tapped.
        itemViewHolder.bind(position, item);
        itemViewHolder.setListener(new ItemListenerBridge(this));
        if (ObjectCheckUtils.isNotEmpty(items)) {
            // Only the last row hides its divider: with 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            itemViewHolder.setDividerVisible(position != items.size() - 1);
        } else {
            itemViewHolder.setDividerVisible(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_item_news_layout, parent, false);
        return new LiveItemViewHolder(contentView);
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Same shape as LiveItemViewHolder.ItemActionListener; this is the interface outside code
     * implements and passes to setItemListener.
     */
    public interface ItemActionListener {

        /**
         * 播放点击
         * @param item
         */
        void onVideoClick(MoreLiveListItem item);

        /**
         * 封面点击
         * @param item
         * @param position
         */
        void onThumbClick(MoreLiveListItem item, int position);

        /**
         * 播放点击
         * @param item
         */
        void onAudioClick(MoreLiveListItem item);
    }
}
