/*
 * Channel-page adapter in which each bean's getItemLayoutType selects one of six view holders,
 * with unknown types falling back to the play-bill row. When attached to a GridLayoutManager, it
 * installs ChannelSpanSizeLookup for span widths. Title and play-bill holders also receive a flag
 * saying whether the following item starts another section.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.livelist.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道适配器
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's, so both share one list, and changes to
     * it need a notify call before they show.
     */
    List<BaseBean> items = new ArrayList<>();
    private Context context;

    public ChannelAdapter(List<BaseBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemLayoutType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this, layoutManager));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelTitleViewHolder) {
            // A title row is flagged when the next item exists, is non-empty and has type 65286.
            // For example, a title at 4 followed by a banner at 5 gives true.
            boolean isLastHome = (position + 1 < items.size()) && ObjectUtils.isNotEmpty(items.get(position + 1)) && 65286 == items.get(position + 1).getItemLayoutType() ? true : false;
            ((ChannelTitleViewHolder) holder).bind(items.get(position), isLastHome);
        } else if (holder instanceof PlayBillViewHolder) {
            // A play-bill row counts as last when the next item is a 65283 title, or when it is
            // the final item overall.
            boolean isLast = (position + 1 < items.size()) && ObjectUtils.isNotEmpty(items.get(position + 1)) && 65283 == items.get(position + 1).getItemLayoutType() ? true : false;
            if(position == items.size()-1){
                isLast = true;
            }
            ((PlayBillViewHolder) holder).bind(items.get(position), isLast);
        } else if (holder instanceof GridItemViewHolder) {
            ((GridItemViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof BlockViewHolder) {
            ((BlockViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind(items.get(position));
        }
        // Click listeners are rebuilt on every bind with that bind's position, and they are
        // attached only when a listener was set before binding.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 65281 to 65286 map to play-bill, grid, title, footer, block and banner holders,
        // each with its own layout; any other type gets a play-bill row.
        switch (viewType) {
            case 65281:
                return new PlayBillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false));
            case 65282:
                return new GridItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_grid, parent, false));
            case 65283:
                return new ChannelTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_title, parent, false));
            case 65284:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_footer, parent, false));
            case 65285:
                return new BlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_block, parent, false));
            case 65286:
                return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_recommend_new, parent, false));
            default:
                return new PlayBillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false));
        }
    }

    /**
     * Optional receiver of row taps. Set it before items are bound, since onBindViewHolder
     * attaches click listeners only when it is non-null.
     */
    ChannelItemListener itemListener;

    public void setItemListener(ChannelItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ChannelItemListener {
        void onItemClick(View view, BaseBean bean, int position);

        void onItemLongClick(View view, BaseBean bean, int position);
    }

}
