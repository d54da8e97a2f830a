/*
 * Supplies grid cells for a list of service menu entries, each cell holding a label and an icon.
 * Cells are recycled through a holder kept in the view's tag. Each bind sets the name and loads
 * the icon through ImageLoader2, with a light placeholder colour used while loading or when there
 * is no icon.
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
 * 政务服务网格适配器
 *
 */
public class GovServiceGridAdapter extends BaseAdapter {
    private Context context = null;

    private List<Block.MenusEntity> menus = null;

    public GovServiceGridAdapter(Context context, List<Block.MenusEntity> menus) {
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GovServiceGridViewHolder holder = null;
        Block.MenusEntity menu = menus.get(position);
        // A new cell is inflated only when there is no view to recycle. Its label and icon lookups
        // are stored in the tag so that later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gridview_item_zhengwu, parent, false);
            holder = new GovServiceGridViewHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.gridview_text);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.gridview_img);
            convertView.setTag(holder);
        } else {
            holder = (GovServiceGridViewHolder) convertView.getTag();
        }
        holder.label.setText(menu.getName());
        // An entry without an icon still gets the placeholder colour, which clears any image a
        // recycled cell showed before.
        if (ObjectUtils.isNotEmpty(menu.getIcon())) {
            ImageLoader2.getInstance().displayImageCached(context, holder.icon, menu.getIcon(), R.color.color_EEEEEE);
        } else {
            holder.icon.setImageResource(R.color.color_EEEEEE);
        }

        return convertView;
    }

    private class GovServiceGridViewHolder {
        TextView label = null;
        ImageView icon = null;
    }
}
