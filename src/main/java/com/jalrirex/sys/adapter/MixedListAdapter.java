/*
 * Backs a RecyclerView that mixes content rows, menu grids, menu rows and official-account rows in
 * one list. Each item's getItemLayoutType value becomes the view type, onCreateViewHolder maps
 * that value to a holder class, and onBindViewHolder binds according to the holder's class. Row
 * clicks go to the listener inherited from ItemClickAdapter, while follow clicks on
 * official-account rows go to listener6.
 */
package com.jalrirex.sys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.ui.view.contentlistview.ContentItemHolder;
import com.jalrirex.sys.R;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * <b>功能：</b>混合列表
 */

public class MixedListAdapter extends ItemClickAdapter {
    private List<BaseBean> items;
    private Context context;

    /**
     * 智能号监听
     */
    OfficialAccountViewHolder.ContentClickListener listener6;

    public MixedListAdapter(Context context, List<BaseBean> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * 设置点击监听
     */
    public void setListener(OfficialAccountViewHolder.ContentClickListener listener) {
        // This only affects rows bound after the call, because listener6 is handed to holders in
        // onBindViewHolder.
        this.listener6 = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position returns 0. That value matches no case in onCreateViewHolder, so
        // it falls to the default holder.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getItemLayoutType();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBean bean = items.get(position);
        if (holder instanceof ContentItemHolder) {
            ContentItemHolder v = (ContentItemHolder) holder;
            v.bindHighlighted(bean, false);
            // A click handler is attached only when the inherited listener is set. It captures the
            // position at bind time.
            if (ObjectUtils.isNotEmpty(listener)) {
                holder.itemView.setOnClickListener(new MenuItemClickListener(this,position));
            }
        } else if (holder instanceof MenuGridHolder) {
            ((MenuGridHolder) holder).bind(items.get(position));
        } else if (holder instanceof MenuRowHolder) {
            ((MenuRowHolder) holder).bind(items.get(position));
        } else if (holder instanceof OfficialAccountViewHolder) {
            OfficialAccountViewHolder v = (OfficialAccountViewHolder) holder;
            // When listener6 is empty, setListener is skipped and the holder keeps the listener it
            // already had.
            if (ObjectUtils.isNotEmpty(listener6)) {
                v.setListener(listener6);
            }
            v.bind(bean, false);

            if (ObjectUtils.isNotEmpty(listener)) {
                holder.itemView.setOnClickListener(new ViewHolderClickListener(this,position));
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the four listed view types get their own holder. Any other value, including the 0
        // returned for an out-of-range position, builds an OfficialAccountViewHolder.
        switch (viewType) {
            case 65284:
                return new OfficialAccountViewHolder(parent.getContext(), parent);
            case 65283:
                return new MenuRowHolder(parent.getContext(), parent);

            case 65282:
                return new MenuGridHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sys_list_item_menu_layout, parent, false));
            case 65281:
                return new ContentItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.common_list_item_content_news, parent, false));
            default:
                return new OfficialAccountViewHolder(parent.getContext(), parent);
        }

    }
}
