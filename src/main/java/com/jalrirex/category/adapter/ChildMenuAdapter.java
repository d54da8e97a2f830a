/*
 * Adapter that lists child menu entries by name, one reused text row per entry.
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

public class ChildMenuAdapter extends BaseAdapter
{
    private List<MenusEntity> menus = null;

    private Context context = null;

    public ChildMenuAdapter(List<MenusEntity> menus, Context context)
    {
        super();
        this.menus = menus;
        this.context = context;
    }

    /**
     * Calls size() directly, so the list passed in must not be null.
     */
    public int getCount()
    {
        return menus.size();
    }

    /**
     * Returns the entry itself rather than its position, unlike the other adapters in this
     * package.
     */
    public Object getItem(int position)
    {
        return menus.get(position);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    public long getItemId(int position)
    {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {

        ChildMenuViewHolder holder;
        // A new row is inflated only when none is recycled; the holder tag lets recycled rows skip
        // findViewById.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_children_menu, parent, false);
            holder = new ChildMenuViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else
        {
            holder = (ChildMenuViewHolder) convertView.getTag();
        }
        holder.nameView.setText(menus.get(position).getName());
        return convertView;
    }

    class ChildMenuViewHolder
    {
        TextView nameView;
    }
}
