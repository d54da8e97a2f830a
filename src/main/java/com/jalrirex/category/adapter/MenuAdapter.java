/*
 * Adapter that shows menu entries by name, each in a reused text row inflated from the column
 * children menu layout.
 */
package com.jalrirex.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.app.common.model.Block.MenusEntity;
import com.jalrirex.category.R;

import java.util.List;

import core.util.base.ObjectUtils;

public class MenuAdapter extends BaseAdapter
{
    private Context context = null;

    private List<MenusEntity> menus = null;

    public MenuAdapter(Context context, List<MenusEntity> menus)
    {
        this.menus = menus;
        this.context = context;
    }

    /**
     * Tolerates a null list by reporting 0 rows, so no rows are requested then.
     */
    public int getCount()
    {
        int result = 0;
        if (ObjectUtils.isNotEmpty(menus))
        {
            result = menus.size();
        }
        return result;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The entry is read before any view work, so position must be below getCount.
        MenusEntity entity = menus.get(position);

        MenuViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.column_children_menu_view, parent, false);
            holder = new MenuViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else
        {
            holder = (MenuViewHolder) convertView.getTag();
        }

        holder.nameView.setText(entity.getName());
        return convertView;
    }

    /**
     * Returns the position rather than the MenusEntity at it.
     */
    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Caches the name view on the row's tag so recycled rows skip findViewById.
     */
    private class MenuViewHolder
    {
        TextView nameView = null;
    }
}
