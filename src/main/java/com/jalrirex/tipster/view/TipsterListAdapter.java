/*
 * Adapter that picks a view holder per item from the layout type each BaseBean reports, then lets
 * that holder bind the bean. The list type string is handed only to TipsterViewHolder. A click
 * listener is attached on each bind when the inherited listener is set.
 */
package com.jalrirex.tipster.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.shot.R;
import com.jalrirex.tipster.act.mytipster.TipsterItemHolder;

import core.util.base.ObjectUtils;

import java.util.List;

public class TipsterListAdapter extends ItemClickAdapter {
    private Context context;
    /**
     * The constructor stores the caller's list as is, so changes made to it elsewhere must be
     * followed by the usual adapter notify calls.
     */
    private List<BaseBean> items;
    private String listType = "";

    public TipsterListAdapter(Context context, List<BaseBean> items,String listType) {
        this.context = context;
        this.items = items;
        this.listType = listType;
    }

    /**
     * Changing the type affects only rows bound afterwards; rows already on screen keep the old
     * type until they are rebound.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < items.size()) {
            //必须保证默认值是0。
            return items.get(position).getItemLayoutType();
        }
        // Out-of-range positions report type 0, which onCreateViewHolder sends to the default
        // branch and the general TipsterViewHolder layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBean itemBean = items.get(position);
        if (holder instanceof TipsterViewHolder) {
            ((TipsterViewHolder) holder).bindWithType(itemBean,listType);
        } else if (holder instanceof ClassifyViewHolder) {
            ((ClassifyViewHolder) holder).bind(itemBean);
        } else if (holder instanceof TipsterItemHolder) {
            ((TipsterItemHolder) holder).bind(itemBean);
        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind(itemBean);
        }else if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).bind(itemBean);
        }
        if (ObjectUtils.isNotEmpty(listener)) {
            // A new listener carrying the position at bind time is created on every bind, so a
            // recycled view reports the position it was last bound to.
            holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    /**
     * 创建不同的viewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case must match a value returned by getItemLayoutType; any unlisted type, including
        // 0, falls back to the general tipster layout.
        switch (viewType){
            case 65281:
                return new TipsterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_layout, parent, false));
            case 65282:
                return new ClassifyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_top_layout, parent, false));
            case 65283:
                return new TipsterItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_my_tipster_layout, parent, false));
            case 65284:
                return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_banner_layout, parent, false));
            case 65285:
                return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_notice_layout, parent, false));
            default:
                return new TipsterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_layout, parent, false));
        }
    }

}
