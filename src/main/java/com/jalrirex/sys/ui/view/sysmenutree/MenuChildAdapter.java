/*
 * Feeds the child grid of the side menu. Each item's view type is the bean's own item layout type,
 * and onCreateViewHolder maps that type to one of three holders with its own layout.
 * onBindViewHolder lets the matching holder fill itself. Only icon and thumbnail cells get a click
 * handler, which passes the position to the listener inherited from ItemClickAdapter. The list
 * given to the constructor is kept by reference, so the owner edits it in place and then notifies
 * the adapter.
 */
package com.jalrirex.sys.ui.view.sysmenutree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.sys.R;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 子菜单项适配器
 */

public class MenuChildAdapter extends ItemClickAdapter {

    /**
     * 标题布局
     */
    public static final int LAYOUT_TYPE_TITLE = 0xFF00;

    /**
     * 图标布局
     */
    public static final int LAYOUT_TYPE_ICON = 0xFF01;

    /**
     * 缩略图布局
     */
    public static final int LAYOUT_TYPE_THUMB = 0xFF02;

    private Context context;
    private List<BaseBean> items;

    public MenuChildAdapter(Context context, List<BaseBean> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions outside the list return 0, which matches none of the three layout constants,
        // so such a type ends in the default branch of onCreateViewHolder.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getItemLayoutType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        BaseBean bean = items.get(position);
        // Each holder ignores beans that are empty or not menu entities, so a bean of the wrong
        // kind leaves the recycled cell showing its previous content.
        if (holder instanceof MenuChildIconHolder) {
            ((MenuChildIconHolder) holder).bind(bean);
        } else if (holder instanceof MenuChildThumbHolder) {
            ((MenuChildThumbHolder) holder).bind(bean);
        } else if (holder instanceof MenuChildTitleHolder) {
            ((MenuChildTitleHolder) holder).bind(bean);
        }
        // Title cells get no click handler. The handler is set again on every bind, so a recycled
        // cell reports the position of its latest bind and not an earlier one.
        if (holder instanceof MenuChildIconHolder || holder instanceof MenuChildThumbHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click before any listener has been set does nothing.
                    if (ObjectUtils.isNotEmpty(listener)) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case LAYOUT_TYPE_ICON:
                holder = new MenuChildIconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_menu_tree_list_item_child, parent, false));
                break;
            case LAYOUT_TYPE_TITLE:
                holder = new MenuChildTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_menu_tree_list_item_child_title, parent, false));
                break;
            case LAYOUT_TYPE_THUMB:
                holder = new MenuChildThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_menu_tree_list_item_child_2, parent, false));
                break;
            // Any other view type, including the 0 returned for out-of-range positions, falls back
            // to the icon layout, so a holder is returned for every type.
            default:
                holder = new MenuChildIconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_menu_tree_list_item_child, parent, false));
        }
        return holder;
    }
}
