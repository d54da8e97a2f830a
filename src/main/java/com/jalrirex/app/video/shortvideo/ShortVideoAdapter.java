/*
 * Feeds ContentStruct items into video rows, building a ShortVideoHolder for each view and binding
 * one item to it. Row actions travel from the holder through a ForwardingItemListener to the
 * single ItemListener set here.
 */
package com.jalrirex.app.video.shortvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.video.R;

import core.util.base.ObjectUtils;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, so edits to it appear once the adapter is notified.
     */
    private List<ContentStruct> items;
    private Context context;
    /**
     * Package-visible so ForwardingItemListener reads it on each click; while it is null, clicks
     * are dropped.
     */
    ItemListener itemListener;

    public ShortVideoAdapter(Context context, List<ContentStruct> beans) {
        this.context = context;
        this.items = beans;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (ObjectUtils.isNotEmpty(items))
            return items.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only ShortVideoHolder; each bind
        // attaches a new forwarder.
        ShortVideoHolder holder1 = (ShortVideoHolder) holder;
        holder1.bind(items.get(position));
        ((ShortVideoHolder) holder).setItemListener(new ForwardingItemListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_big_video_item_layout, parent, false);
        return new ShortVideoHolder(view);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {

        void onItemClick(RecyclerView.ViewHolder holder, ContentStruct contentStruct);

        void onItemShare(ContentStruct contentStruct);

        void onFollowClick(RecyclerView.ViewHolder holder, ContentStruct contentStruct);

        void onFollow(ContentStruct contentStruct);

        void onCommentClick(RecyclerView.ViewHolder holder, ContentStruct contentStruct);

        void onComment(ContentStruct contentStruct);

    }
}
