/*
 * Feeds a list-style widget with menu entries, inflating one row per entry that shows its name and
 * a circular icon. Rows are recycled: the first inflation caches the title and logo views in a
 * holder stored as the view's tag, and later calls read that holder back instead of looking the
 * views up again.
 */
package com.jalrirex.sys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.sys.R;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 功能描述: 菜单列表item适配器
 */
public class MenuAdapter extends BaseAdapter {

    private Context context = null;
    private List<Block.MenusEntity> menus = null;

    /**
     * The caller's list is kept by reference, so changes made to it show up after
     * notifyDataSetChanged, which is how MenuGridHolder refreshes the grid.
     */
    public MenuAdapter(Context context, List<Block.MenusEntity> menus){
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        // The list must not be null, because the count is read straight from it.
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Block.MenusEntity menu = menus.get(position);
        MenuItemHolder holder = null;
        if(null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.sys_menu_item_layout, parent, false);
            holder = new MenuItemHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.menu_item_title_tv);
            holder.logoView = (ImageView)convertView.findViewById(R.id.menu_item_logo_img);
            convertView.setTag(holder);
        }else{
            holder = (MenuItemHolder) convertView.getTag();
        }
        holder.titleView.setText(menu.getName());
        // A missing or empty icon falls back to the default circular image. Both branches set an
        // image so a recycled row never shows the previous entry's logo.
        if (ObjectUtils.isNotEmpty(menu.getIcon()))
            ImageLoader2.getInstance().displayCircleImage(context, holder.logoView, menu.getIcon(), R.drawable.common_icon_default_header_circular);
        else
            holder.logoView.setImageResource(R.drawable.common_icon_default_header_circular);
        return convertView;
    }

    private class MenuItemHolder{
        TextView titleView = null;
        ImageView logoView = null;
    }
}
