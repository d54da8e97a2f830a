/*
 * Supplies grid cells with a label and an icon for service menu entries. Cells are recycled
 * through a holder kept in each view's tag. An entry whose menu id is "_MORE_ID" gets a fixed
 * local icon instead of a loaded one. Other entries load their icon through ImageLoader2, or show
 * a placeholder colour when they have no icon.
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
 * 服务
 */
public class ServiceGridAdapter extends BaseAdapter {
    private Context context = null;

    private List<Block.MenusEntity> menus = null;

    public ServiceGridAdapter(Context context, List<Block.MenusEntity> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return this.menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceGridViewHolder holder = null;
        final Block.MenusEntity item = menus.get(position);
        // Inflation and view lookups happen only for a new cell. Recycled cells reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_service, parent, false);
            holder = new ServiceGridViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.gridview_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.gridview_img);
            convertView.setTag(holder);
        } else {
            holder = (ServiceGridViewHolder) convertView.getTag();
        }
        holder.label.setText(item.getName());

        // Calling equals on the literal means a null menu id simply falls through to the normal
        // icon path.
        if ("_MORE_ID".equals(item.getMenu_id())) {
            holder.icon.setImageResource(R.drawable.sys_icon_service_more);
        } else {
            // Entries without an icon still get the placeholder colour, so a recycled cell does
            // not keep its previous image.
            if (ObjectUtils.isNotEmpty(item.getIcon())) {
                ImageLoader2.getInstance().displayImageCached(context, holder.icon, item.getIcon(), R.color.color_EEEEEE);
            } else {
                holder.icon.setImageResource(R.color.color_EEEEEE);
            }
        }


        return convertView;

    }

    private class ServiceGridViewHolder {
        TextView label = null;
        ImageView icon = null;
    }
}
