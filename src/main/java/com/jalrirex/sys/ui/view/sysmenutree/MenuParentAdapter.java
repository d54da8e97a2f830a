/*
 * Feeds the parent column of the side menu. Every position gets a MenuParentHolder, which fills
 * itself from the bean. Every row's click sends its position to the listener set by the owner, and
 * MenuTreeView uses that position to select the menu.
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
 * 父菜单项适配器
 */

public class MenuParentAdapter extends ItemClickAdapter {

    private Context context;
    private List<BaseBean> items;

    public MenuParentAdapter(Context context, List<BaseBean> items)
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
        if (position >= 0 && position < items.size()) {
            return items.get(position).getItemLayoutType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // A holder of another type is not bound, but still gets the click handler below.
        BaseBean bean = items.get(position);
        if (holder instanceof MenuParentHolder) {
            ((MenuParentHolder) holder).bind(bean);
        }
        // The handler is set again on each bind so a recycled row reports its current position. A
        // click before any listener is set does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The viewType argument is unused, so each bean's layout type has no effect on this list.
        return new MenuParentHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sys_menu_tree_list_item_parent, parent, false)
        );
    }
}
